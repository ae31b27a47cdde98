/*
 * Binds one scheme row from holder.tbscheme: it shows the description, a tag saying whether the
 * row is quantity or amount based, and the matching value. setHolder sets bit 0x1 and
 * invalidateAll sets 0x2; executeBindings copies and clears these, then adds local branch bits 0x4
 * to 0x20 to pick the value. SchemeAmt is read only when SchemeQty is empty. No observed fields
 * are tracked, so a change inside tbscheme shows only after setHolder or invalidateAll.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.order_module.adapters.SchemeAdapter;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;

@SuppressWarnings("Annotator")
public class SchemeAdapterLayoutBindingImpl extends SchemeAdapterLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only main_container is looked up by id, at slot 4; slots 0 to 3 (root card, amtorqty, value,
    // desc) come from the layout's binding tags.
    sViewsWithIds.put(R.id.main_container, 4);
  }

  // views
  @NonNull
  private final CardView rootCard;

  // list of changed values
  private long mDirtyFlags = -1L;

  public SchemeAdapterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SchemeAdapterLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields; the slots go in parent parameter order, so desc is slot 3 and value
    // slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.amtorqty.setTag(null);
    this.desc.setTag(null);
    this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
    this.rootCard.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; it passes the 0x3 mask, so the first pass writes all three
        // texts.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the only variable; any other id returns false.
    if (2 == variableId) {
      setHolder((SchemeAdapter.ViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHolder(@Nullable SchemeAdapter.ViewHolder Holder) {
    this.mHolder = Holder;
    synchronized(this) {
      // Bit 0x1 means the holder changed; it is ORed in so a pending full refresh is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Works from a copy of the flags; changes made during this pass set fresh bits for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean holderTbschemeSchemeQtyNotEmpty = false;
    java.lang.String valueText = null;
    java.lang.String amtOrQtyTag = null;
    java.lang.String holderTbschemeSchemeDescription = null;
    TBSCHEME holderTbscheme = null;
    java.lang.String holderTbschemeSchemeQty = null;
    java.lang.String holderTbschemeSchemeAmt = null;
    SchemeAdapter.ViewHolder holder = mHolder;

    if ((dirtyFlags & 0x3L) != 0) {



      if (holder != null) {
        // read holder.tbscheme
        holderTbscheme = holder.tbscheme;
      }


      if (holderTbscheme != null) {
        // read holder.tbscheme.SchemeDescription
        holderTbschemeSchemeDescription = holderTbscheme.getSchemeDescription();
        // read holder.tbscheme.SchemeQty
        holderTbschemeSchemeQty = holderTbscheme.getSchemeQty();
      }


      // At this point the flag actually means "quantity is empty". A null SchemeQty, including
      // when there is no holder or tbscheme, leaves it false, so after the negation below the row
      // takes the quantity branch.
      if (holderTbschemeSchemeQty != null) {
        // read holder.tbscheme.SchemeQty.equalsIgnoreCase("")
        holderTbschemeSchemeQtyNotEmpty = holderTbschemeSchemeQty.equalsIgnoreCase("");
      }


      holderTbschemeSchemeQtyNotEmpty = !holderTbschemeSchemeQtyNotEmpty;
      // Branch bits live only in the local copy. Example: SchemeQty "5" gives not-empty true, sets
      // 0x8|0x20 and tags "  Q  "; SchemeQty "" sets 0x4|0x10 and tags "  A  ".
      if((dirtyFlags & 0x3L) != 0) {
        if(holderTbschemeSchemeQtyNotEmpty) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
      }


      // "  Q  " when a scheme quantity is set, otherwise "  A  "
      amtOrQtyTag = ((holderTbschemeSchemeQtyNotEmpty) ? ("  Q  ") : ("  A  "));
    }

    // 0x10 is set only on the empty-quantity branch, so the amount is fetched only when it will be
    // shown.
    if ((dirtyFlags & 0x10L) != 0) {



      if (holderTbscheme != null) {
        // read holder.tbscheme.SchemeAmt
        holderTbschemeSchemeAmt = holderTbscheme.getSchemeAmt();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {

      // Quantity text when present, otherwise the amount read above; on the quantity branch
      // holderTbschemeSchemeAmt stays null and is never used.
      valueText = ((holderTbschemeSchemeQtyNotEmpty) ? (holderTbschemeSchemeQty) : (holderTbschemeSchemeAmt));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amtorqty, amtOrQtyTag);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, holderTbschemeSchemeDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, valueText);
    }
  }
}
