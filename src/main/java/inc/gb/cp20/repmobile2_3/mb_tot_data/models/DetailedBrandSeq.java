package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

/**
 * A brand detailed in a call with its place in the detailing sequence. Its only user
 * (history ManualDetailingAdapter) keeps an empty list of these and reads no member.
 */
public class DetailedBrandSeq {
}
