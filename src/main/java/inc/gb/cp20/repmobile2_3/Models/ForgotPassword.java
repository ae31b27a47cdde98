/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class ForgotPassword {
}
