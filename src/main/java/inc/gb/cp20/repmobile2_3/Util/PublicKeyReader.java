/*
 * Loads an RSA public key from public_key_android_m2s.der under a directory stored in shared
 * preferences. The whole file is read into memory in 8 KB chunks and parsed as an X.509
 * SubjectPublicKeyInfo.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyReader {
	
	Context context;

	public static PublicKey get(Context context) throws Exception {
		String path=Utility.getEncodedFilePathInSharedPreference(context);
		// The name is appended with no separator, so the stored path must already end with one.
		path=path+"public_key_android_m2s.der";
		InputStream fis=new FileInputStream(path);
		
		 byte[] buffer = new byte[8192];
		 int len;
		 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		 while ((len = fis.read(buffer)) != -1) {
		     bos.write(buffer, 0, len);
		 }

		 // Bytes that are not a DER SubjectPublicKeyInfo make generatePublic throw.
		 X509EncodedKeySpec  keySpec = new X509EncodedKeySpec (bos.toByteArray());
		KeyFactory kf = KeyFactory.getInstance("RSA");
		return kf.generatePublic(keySpec);
	}
}
