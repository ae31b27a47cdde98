/*
 * Names five fixed integer constants, numbered from zero upward.
 */
package inc.gb.cp20.repmobile2_3;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int holder = 2;

  public static final int tbdmsg = 3;

  public static final int tbmerch = 4;
}
