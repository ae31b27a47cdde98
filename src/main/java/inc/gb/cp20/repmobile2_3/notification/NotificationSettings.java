/*
 * Three mutable static fields, all empty by default and shared by the whole process; any code may
 * overwrite them, and every reader then sees the new value.
 */
package inc.gb.cp20.repmobile2_3.notification;

/**
 * Defaults for the notification hub and blob storage. The real values come from the server at
 * login (preferences HUBCODE, AZURE_STORAGE_CONNECTION_STRING and STORAGE_URL); these are only used
 * while a preference is missing.
 */
public class NotificationSettings {

    public static String HUBCODE = "";
    public static String storageConnectionString = "";
    public static String ATTACHMENT_UPLOAD_URL = "";
}
