/*
 * Declares no fields or methods, so instances carry no data.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class BrandPagesDataVO {
}
