/*
 * Binds one order row in an SKU grid to a SkuListOrderAdapter.ViewHolder. The holder's name, unit,
 * rate, amount and two quantity boxes are shown in the row, and clicks and text edits go back to
 * holder methods. setHolder or setVariable sets a dirty bit and asks for a rebind. executeBindings
 * then reads and clears the bits and updates only the views whose inputs changed. Three LiveData
 * fields on the holder are observed in local slots 0–2, and a change to one refreshes only its own
 * text view. Ten listener objects return events by numeric id to the two _internalCallback
 * methods, which read the current holder at event time.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Both callback listener interfaces are implemented so each listener field can call back here with
 * its id. mHolder, which every bind and callback reads, is inherited from SkuGridItemOrderBinding.
 */
public class SkuGridItemOrderBindingImpl extends SkuGridItemOrderBinding implements inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener.Listener, inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // These views have an id but no binding expression. mapBindings puts them in slots 17–26
        // of the 27-slot array, after the root card in slot 0 and the bound views in slots 1–16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloumnmain, 17);
        sViewsWithIds.put(R.id.prevOrder1, 18);
        sViewsWithIds.put(R.id.prevOrder2, 19);
        sViewsWithIds.put(R.id.containerPlusMinusButtons1, 20);
        sViewsWithIds.put(R.id.i1, 21);
        sViewsWithIds.put(R.id.containerPlusMinusButtons, 22);
        sViewsWithIds.put(R.id.skuSchemeLayout, 23);
        sViewsWithIds.put(R.id.schemeName, 24);
        sViewsWithIds.put(R.id.schemeDiscount, 25);
        sViewsWithIds.put(R.id.freeQtyCard, 26);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener id 10, set on scheme; it calls showSchemes. mCallback6, id 6, is the plus button on
     * the order quantity.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Text watcher id 8 on countTxt; it forwards edited text to updateStockQuantity.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;
    /**
     * Listener id 4 on minusTxt1; it lowers the order quantity by one.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Text watcher id 5 on countTxt1; it forwards edited text to updateOrderQuantity.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback5;
    /**
     * Listener id 9 on plusTxt; it raises the stock quantity.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Listener id 7 on minusTxt; it lowers the stock quantity by one.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Listener id 3 on i2; it calls showResons(false).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Listener id 1 on skuExpandView; it calls the holder's onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener id 2 on videoPlayIcon; it calls videoPlayDialog.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Dirty Flags
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns 27 view slots, which the private constructor
     * passes on.
     */
    public SkuGridItemOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SkuGridItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData slots 0–2 used in
        // executeBindings. The casts must follow the parameter order of SkuGridItemOrderBinding's
        // constructor, so moving a view to another slot means changing both lists.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText) bindings[12]
            , (inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // mapBindings found slots 1–16 by their tags. Clearing those tags here, and on the root
        // below, frees them once the views are held in fields.
        this.countTxt.setTag(null);
        this.countTxt1.setTag(null);
        this.expandImg.setTag(null);
        this.i2.setTag(null);
        this.imageType.setTag(null);
        this.mainlayout.setTag(null);
        // The root card is slot 0. It is not in the superclass parameter list, so this class keeps
        // it.
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.minusTxt.setTag(null);
        this.minusTxt1.setTag(null);
        this.plusTxt.setTag(null);
        this.plusTxt1.setTag(null);
        this.scheme.setTag(null);
        this.skuAmount.setTag(null);
        this.skuExpandView.setTag(null);
        this.skuPrice.setTag(null);
        this.tvBrandName.setTag(null);
        this.videoPlayIcon.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 6);
        // Each listener holds this binding and its id, and the id selects the switch case in
        // _internalCallbackOnClick or _internalCallbackAfterTextChanged.
        mCallback10 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 10);
        mCallback8 = new inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged(this, 8);
        mCallback4 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 4);
        mCallback5 = new inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged(this, 5);
        mCallback9 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 9);
        mCallback7 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 7);
        mCallback3 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 3);
        mCallback1 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 1);
        mCallback2 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 2);
        // This call must come after the listeners are created, because the first full bind (bit
        // 0x10) attaches them to the views.
        invalidateAll();
    }

    /**
     * The bits are replaced with 0x10 rather than OR-ed. Every mask in executeBindings contains
     * 0x10, so this one bit refreshes every view and wires the listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the starting -1 before the constructor's
     * invalidateAll. It becomes false only after executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it goes to setHolder. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHolder((inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which is part of every holder-dependent mask. The next bind then rereads sio
     * and all three LiveData fields and moves the observers to the new holder's LiveData. A null
     * holder is accepted and leaves the views at their default values.
     */
    @Override
    public void setHolder(@Nullable inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers that variable 2 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData in local slot 0, 1 or 2 changes. The slot picks the handler,
     * and a true return makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolderLiveAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHolderLiveStockQuantity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHolderLiveQuantity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled. It sets bit 0x1, and 0x1 matches just the 0x19 mask, so the next
     * bind refreshes only skuAmount.
     */
    private boolean onChangeHolderLiveAmount(androidx.lifecycle.LiveData<java.lang.String> HolderLiveAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x2, which makes the next bind refresh only countTxt's text.
     */
    private boolean onChangeHolderLiveStockQuantity(androidx.lifecycle.LiveData<java.lang.String> HolderLiveStockQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x4, which makes the next bind refresh only countTxt1's text.
     */
    private boolean onChangeHolderLiveQuantity(androidx.lifecycle.LiveData<java.lang.String> HolderLiveQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits inside the lock, so a change that arrives during the bind sets
     * new bits and queues another pass. The first phase reads values into locals, and the second
     * phase writes only to views whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when holder or sio is null: 0, null and false. As a result,
        // mainlayout becomes GONE, the arrow is up_arrow and both boxes get a maximum length of 0.
        java.lang.CharSequence holderLiveAmountGet = null;
        java.lang.String holderSioGetPrice = null;
        android.graphics.drawable.Drawable expandImgAndroidCompatDrawable = null;
        java.lang.String holderLiveStockQuantityGet = null;
        int holderMaxAllowedDigit = 0;
        inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter.ViewHolder holder = mHolder;
        java.lang.String holderSioGetUOM = null;
        java.lang.String holderSioGetSkuName = null;
        int imageTypeAndroidViewVisibleMainlayoutAndroidViewVisible = 0;
        java.lang.CharSequence holderLiveQuantityGet = null;
        androidx.lifecycle.LiveData<java.lang.String> holderLiveAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> holderLiveQuantity = null;
        androidx.lifecycle.LiveData<java.lang.String> holderLiveStockQuantity = null;
        inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO holderSio = null;
        boolean holderSioIsExpand_1 = false;
        boolean holderSioIsExpand = false;

        // Bit map: 0x1 amount, 0x2 stock, 0x4 quantity, 0x8 new holder, 0x10 full rebind. 0x1f
        // therefore matches any of them.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is amount, holder or full rebind. Example: if only liveAmount changed, the bits
            // are 0x1, and 0x1 & 0x19 = 0x1 runs this block, while 0x1 & 0x18 = 0 skips the sio
            // block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (holder != null) {
                        // read holder.liveAmount
                        holderLiveAmount = holder.liveAmount;
                    }
                    // Observes this holder's liveAmount in slot 0 and replaces any earlier
                    // registration. With no holder, null is passed and slot 0 stops observing.
                    updateLiveDataRegistration(0, holderLiveAmount);


                    if (holderLiveAmount != null) {
                        // read holder.liveAmount.getValue()
                        holderLiveAmountGet = holderLiveAmount.getValue();
                    }


                    // read String.valueOf(holder.liveAmount.getValue())
                    holderLiveAmountGet = java.lang.String.valueOf(holderLiveAmountGet);
            }
            // Runs only for a new holder or a full rebind, because sio and maxAllowedDigit are
            // plain fields that are not observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (holder != null) {
                        // read holder.maxAllowedDigit
                        holderMaxAllowedDigit = holder.maxAllowedDigit;
                        // read holder.sio
                        holderSio = holder.sio;
                    }


                    // isExpand is read into two locals, one for visibility and one for the arrow.
                    // True gives mainlayout VISIBLE and down_arrow; false gives GONE and up_arrow.
                    // The price is appended to the fixed rate label, so a price of 120 shows the
                    // label followed by 120.
                    if (holderSio != null) {
                        // read holder.sio.isExpand()
                        holderSioIsExpand = holderSio.isExpand();
                        // read holder.sio.getPrice()
                        holderSioGetPrice = holderSio.getPrice();
                        // read holder.sio.getUOM()
                        holderSioGetUOM = holderSio.getUOM();
                        // read holder.sio.getSkuName()
                        holderSioGetSkuName = holderSio.getSkuName();
                        // read holder.sio.isExpand()
                        holderSioIsExpand_1 = holderSio.isExpand();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(holderSioIsExpand) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(holderSioIsExpand_1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ("Rate: \u20b9" + holder.sio.getPrice())
                    holderSioGetPrice = ("Rate: \u20b9" + holderSioGetPrice);


                    // read (holder.sio.isExpand()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    imageTypeAndroidViewVisibleMainlayoutAndroidViewVisible = ((holderSioIsExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read AppCompatResources.getDrawable(expandImg.getContext(), (holder.sio.isExpand()) ? (R.drawable.down_arrow) : (R.drawable.up_arrow))
                    expandImgAndroidCompatDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(expandImg.getContext(), (holderSioIsExpand_1) ? (R.drawable.down_arrow) : (R.drawable.up_arrow));
            }
            // 0x1a is stock, holder or full rebind; liveStockQuantity is observed in slot 1, and
            // its value stays null if there is no LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (holder != null) {
                        // read holder.liveStockQuantity
                        holderLiveStockQuantity = holder.liveStockQuantity;
                    }
                    updateLiveDataRegistration(1, holderLiveStockQuantity);


                    if (holderLiveStockQuantity != null) {
                        // read holder.liveStockQuantity.getValue()
                        holderLiveStockQuantityGet = holderLiveStockQuantity.getValue();
                    }
            }
            // 0x1c is quantity, holder or full rebind; liveQuantity is observed in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (holder != null) {
                        // read holder.liveQuantity
                        holderLiveQuantity = holder.liveQuantity;
                    }
                    updateLiveDataRegistration(2, holderLiveQuantity);


                    if (holderLiveQuantity != null) {
                        // read holder.liveQuantity.getValue()
                        holderLiveQuantityGet = holderLiveQuantity.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // countTxt shows the stock quantity, and its watcher (id 8) sends the user's edits
            // back through updateStockQuantity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTxt, holderLiveStockQuantityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // maxAllowedDigit limits how many characters both quantity boxes accept.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.countTxt, holderMaxAllowedDigit);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.countTxt1, holderMaxAllowedDigit);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandImg, expandImgAndroidCompatDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imageType, holderSioGetUOM);
            this.mainlayout.setVisibility(imageTypeAndroidViewVisibleMainlayoutAndroidViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuPrice, holderSioGetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandName, holderSioGetSkuName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind. A new holder needs no rewiring,
            // because each callback reads mHolder when the event fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countTxt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback8, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countTxt1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback5, (androidx.databinding.InverseBindingListener)null);
            this.i2.setOnClickListener(mCallback3);
            this.minusTxt.setOnClickListener(mCallback7);
            this.minusTxt1.setOnClickListener(mCallback4);
            this.plusTxt.setOnClickListener(mCallback9);
            this.plusTxt1.setOnClickListener(mCallback6);
            this.scheme.setOnClickListener(mCallback10);
            this.skuExpandView.setOnClickListener(mCallback1);
            this.videoPlayIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // countTxt1 shows the order quantity, and its watcher (id 5) sends the user's edits to
            // updateOrderQuantity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTxt1, holderLiveQuantityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // skuAmount gets the String.valueOf result computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuAmount, holderLiveAmountGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder != null
        boolean holderJavaLangObjectNull_1 = false;
        // holder.sio != null
        boolean holderSioJavaLangObjectNull = false;
        // holder != null
        boolean holderJavaLangObjectNull_2 = false;
        // holder != null
        boolean holderJavaLangObjectNull_3 = false;
        // holder.sio != null
        boolean holderSioJavaLangObjectNull_1 = false;
        // (holder.sio.getStockQuantity() - 1)
        int holderSioGetStockQuantityInt1 = 0;
        // holder != null
        boolean holderJavaLangObjectNull_4 = false;
        // holder != null
        boolean holderJavaLangObjectNull_5 = false;
        // holder != null
        boolean holderJavaLangObjectNull_6 = false;
        // holder.sio != null
        boolean holderSioJavaLangObjectNull_2 = false;
        // (holder.sio.getQuantity() - 1)
        int holderSioGetQuantityInt1 = 0;
        // holder != null
        boolean holderJavaLangObjectNull_7 = false;
        // holder.sio != null
        boolean holderSioJavaLangObjectNull_3 = false;
        // (holder.sio.getQuantity() + 1)
        int holderSioGetQuantityInt1_1 = 0;
        // holder.sio.getStockQuantity()
        int holderSioGetStockQuantity = 0;
        // holder
        inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter.ViewHolder holder1 = mHolder;

        // Dispatches by listener id: 1 onClick, 2 videoPlayDialog, 3 showResons(false), 10
        // showSchemes. Ids 4 and 6 lower or raise the order quantity, and 7 and 9 do the same for
        // stock quantity. A case does nothing when holder is null, and the stepper cases also do
        // nothing when sio is null.
        switch(sourceId) {
            case 1: {
                // holder != null
                holderJavaLangObjectNull = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull) {
                    // holder
                    holder1.onClick();
                }
                break;
            }
            case 2: {
                // holder != null
                holderJavaLangObjectNull_1 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_1) {
                    // holder
                    holder1.videoPlayDialog();
                }
                break;
            }
            case 3: {
                // holder != null
                holderJavaLangObjectNull_2 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_2) {
                    // holder
                    holder1.showResons( false);
                }
                break;
            }
            // Minus on the order quantity: a quantity of 5 sends "4" to updateOrderQuantity.
            case 4: {
                // holder != null
                holderJavaLangObjectNull_3 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_3) {


                    // holder.sio != null
                    holderSioJavaLangObjectNull = (holder1.sio) != (null);
                    // holder.sio != null
                    if (holderSioJavaLangObjectNull) {



                        // holder.sio.getQuantity() - 1
                        holderSioGetQuantityInt1 = holder1.sio.getQuantity() - 1;
                        // holder
                        holder1.updateOrderQuantity(java.lang.String.valueOf(holderSioGetQuantityInt1));
                    }
                }
                break;
            }
            // Plus on the order quantity: a quantity of 5 sends "6".
            case 6: {
                // holder != null
                holderJavaLangObjectNull_4 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_4) {


                    // holder.sio != null
                    holderSioJavaLangObjectNull_1 = (holder1.sio) != (null);
                    // holder.sio != null
                    if (holderSioJavaLangObjectNull_1) {



                        // holder.sio.getQuantity() + 1
                        holderSioGetQuantityInt1_1 = holder1.sio.getQuantity() + 1;
                        // holder
                        holder1.updateOrderQuantity(java.lang.String.valueOf(holderSioGetQuantityInt1_1));
                    }
                }
                break;
            }
            // Minus on the stock quantity: a stock of 3 sends "2" to updateStockQuantity.
            case 7: {
                // holder != null
                holderJavaLangObjectNull_5 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_5) {


                    // holder.sio != null
                    holderSioJavaLangObjectNull_2 = (holder1.sio) != (null);
                    // holder.sio != null
                    if (holderSioJavaLangObjectNull_2) {



                        // holder.sio.getStockQuantity() - 1
                        holderSioGetStockQuantityInt1 = holder1.sio.getStockQuantity() - 1;
                        // holder
                        holder1.updateStockQuantity(java.lang.String.valueOf(holderSioGetStockQuantityInt1));
                    }
                }
                break;
            }
            // Plus on the stock quantity: a stock of 4 sends "5".
            case 9: {
                // holder != null
                holderJavaLangObjectNull_6 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_6) {


                    // holder.sio != null
                    holderSioJavaLangObjectNull_3 = (holder1.sio) != (null);
                    // holder.sio != null
                    if (holderSioJavaLangObjectNull_3) {



                        // holder.sio.getStockQuantity()
                        holderSioGetStockQuantity = holder1.sio.getStockQuantity();
                        // a stock quantity of zero or less restarts at 1
                        if (holderSioGetStockQuantity > 0) {
                            holder1.updateStockQuantity(java.lang.String.valueOf(holderSioGetStockQuantity + 1));
                        }
                        else {
                            holder1.updateStockQuantity(java.lang.String.valueOf(1));
                        }
                    }
                }
                break;
            }
            case 10: {
                // holder != null
                holderJavaLangObjectNull_7 = (holder1) != (null);
                // holder != null
                if (holderJavaLangObjectNull_7) {
                    // holder
                    holder1.showSchemes();
                }
                break;
            }
            // Ids 5 and 8 belong to the text watchers and are ignored here.
            default:
                break;
        }
    }
    /**
     * Runs after the user edits a quantity box; like the click path, it reads the holder once from
     * mHolder.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder != null
        boolean holderJavaLangObjectNull_1 = false;
        // holder
        inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter.ViewHolder holder = mHolder;

        switch(sourceId) {
            // Watcher on countTxt1: the edited text goes unchanged to updateOrderQuantity, so
            // typing 12 sends "12".
            case 5: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                // holder != null
                if (holderJavaLangObjectNull) {


                    // String.valueOf(s)
                    java.lang.String sJavaLangStringValueOfS = java.lang.String.valueOf(callbackArg_0);


                    // holder
                    holder.updateOrderQuantity(java.lang.String.valueOf(callbackArg_0));
                }
                break;
            }
            // Watcher on countTxt: the text is forwarded to updateStockQuantity only when the
            // Editable is non-null.
            case 8: {
                // holder != null
                holderJavaLangObjectNull_1 = (holder) != (null);
                // holder != null
                if (holderJavaLangObjectNull_1) {

                    // String.valueOf(s)
                    java.lang.String sJavaLangStringValueOfS = java.lang.String.valueOf(callbackArg_0);
                    // s != null
                    boolean sJavaLangObjectNull = (callbackArg_0) != (null);
                    // s != null
                    if (sJavaLangObjectNull) {



                        // holder
                        holder.updateStockQuantity(callbackArg_0 .toString());
                    }
                }
                break;
            }
        }
    }
}
