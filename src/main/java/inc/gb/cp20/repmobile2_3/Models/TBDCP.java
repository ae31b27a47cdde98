package inc.gb.cp20.repmobile2_3.Models;

/**
 * Registered with Cupboard by DatabaseOpenHelper. No code reads or writes a column of this
 * table, so it declares none (Cupboard gives it only _id).
 */
public class TBDCP {
}
