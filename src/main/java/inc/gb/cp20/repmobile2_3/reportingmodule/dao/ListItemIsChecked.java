package inc.gb.cp20.repmobile2_3.reportingmodule.dao;

/**
 * An entry of AlphaList.UserListAdapterTab's checked list; the adapter keeps the list but reads
 * nothing from its entries.
 */
public class ListItemIsChecked {
}
