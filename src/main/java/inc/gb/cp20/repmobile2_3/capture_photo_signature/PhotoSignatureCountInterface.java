package inc.gb.cp20.repmobile2_3.capture_photo_signature;

/**
 * Implemented by the Activity hosting PhotoDialog, which casts its context to this type.
 */
public interface PhotoSignatureCountInterface {
	public void setPhotoCount(String actcode, int count, int maxcount,
			boolean isIncreaseCount);

	public void signatureSaveClicked();
}
