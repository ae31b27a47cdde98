/*
 * Loads an RSA private key from private_key_s2m.der under a directory stored in shared
 * preferences. The whole file is read into memory in 8 KB chunks and parsed as PKCS#8 DER.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class PrivateKeyReader {

	public static PrivateKey get( Context context ) throws Exception {
		String path=Utility.getEncodedFilePathInSharedPreference(context);
		// The name is appended with no separator, so the stored path must already end with one.
		path=path+"private_key_s2m.der";
		InputStream fis=new FileInputStream(path);
		
		byte[] buffer = new byte[8192];
	    int len;
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    while ((len = fis.read(buffer)) != -1) {
	        bos.write(buffer, 0, len);
	    }
		// The bytes must be an unencrypted PKCS#8 encoding, or generatePrivate throws.
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bos.toByteArray());
		KeyFactory kf = KeyFactory.getInstance("RSA");
		return kf.generatePrivate(keySpec);
	}

}
