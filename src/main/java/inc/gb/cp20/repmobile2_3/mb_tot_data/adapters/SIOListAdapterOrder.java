/*
 * Shows a RecyclerView of SIO rows, where each row takes a quantity and sometimes an amount, and
 * writes every change straight back into the list that getList returns. The database setup for the
 * activity code decides which containers appear and what their titles say, and the Amountmandatory
 * flags can hide them further. Quantities change through plus and minus buttons backed by
 * RepeatUpdateHandler, which keeps repeating on a long press. They can also change through a
 * popupwindow keypad, which calls back into this adapter as its NumericKeypadListener. The
 * keypad's maxVal tells each callback what is being edited: a positive balance cap, -1 for a
 * quantity with no cap, or -2 for an amount.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.Amountmandatory;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnUpdateSIOList;
import inc.gb.cp20.repmobile2_3.numerickeypad.NumericKeypadListener;
import inc.gb.cp20.repmobile2_3.numerickeypad.popupwindow;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.utility.RepetitiveUpdater;

import java.util.ArrayList;

public class SIOListAdapterOrder extends RecyclerView.Adapter<SIOListAdapterOrder.ViewHolder> implements NumericKeypadListener {

    Context mContext;
    ArrayList<SIO> myList;
    ArrayList<TBBRAND> detailedBrands;
    int activityCode;
    private boolean checkBalanceFlag;
    private OnUpdateSIOList onUpdateSIOList;
    /**
     * One handler serves every row. The touch listeners read its autoIncrement and autoDecrement
     * flags, which the long-press listeners set and the release events clear.
     */
    private RepeatUpdateHandler repeatUpdateHandler=new RepeatUpdateHandler();
    /**
     * Digit cap handed to RepeatUpdateHandler and RepetitiveUpdater. It also becomes amtMaxlength
     * when Amountmandatory gives no usable length.
     */
    private int maxAllowedDigit;

    /**
     * A value of "1" lets the matching container show, and only if the database setup flag for
     * that container is also true.
     */
    String qtyVisible = "", amtVisible = "";
    /**
     * Buffer reused on every keypad open. getLocationOnScreen fills it with the tapped field's
     * screen position, and it is then passed to popupwindow.
     */
    int[] location = new int[2];

    boolean isAmountContainerVisible = false, isQuantityContainerVisible = false;
    String titleAmountStr = "", titleQuantityStr = "";
    /**
     * Length cap that onNumberClicked applies to both amount text and quantity text.
     */
    int amtMaxlength = 0;

    public SIOListAdapterOrder(Context mContext, ArrayList<SIO> myList, int activityCode, boolean checkBalanceFlag, OnUpdateSIOList onUpdateSIOList, int maxAllowedDigit,Amountmandatory amountmandatory) {
        this.mContext = mContext;
        this.myList = myList;
        this.activityCode = activityCode;
        this.checkBalanceFlag = checkBalanceFlag;
        this.detailedBrands = LocalModel.getInstance(mContext).getDetailedBrands();
        this.onUpdateSIOList = onUpdateSIOList;
        this.maxAllowedDigit = maxAllowedDigit;

        qtyVisible = amountmandatory.getQtyVisible();
        amtVisible = amountmandatory.getAmtVisible();

        // Visibility and titles of the amount (2) and quantity (1) containers
        DatabaseOpenHelper databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(mContext);
        isAmountContainerVisible = databaseOpenHelper.getBUSetUpVisibility(2, activityCode);
        isQuantityContainerVisible = databaseOpenHelper.getBUSetUpVisibility(1, activityCode);
        titleAmountStr = databaseOpenHelper.getBUSetUpTitle(2, activityCode);
        titleQuantityStr = databaseOpenHelper.getBUSetUpTitle(1, activityCode);
        // A null or blank max length falls back to maxAllowedDigit. Non-numeric text makes
        // parseInt throw out of the constructor.
        if (amountmandatory.getAmtMaxlength() != null && !amountmandatory.getAmtMaxlength().trim().equals("")) {
            amtMaxlength = Integer.parseInt(amountmandatory.getAmtMaxlength().toString().trim());
        } else {
            amtMaxlength = maxAllowedDigit;
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // Only activity code 101 uses the order layout. The price and total handling further down
        // is limited to code 101 as well.
        if(activityCode == 101)
            view = LayoutInflater.from(mContext).inflate(R.layout.brand_grid_item_order, viewGroup, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.sku_grid_item, viewGroup, false);

        ViewHolder viewHold = new ViewHolder(view);
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        SIO sio = myList.get(position);
        if(holder!=null && myList.size()>0) {
            String sio_name = sio.getBrandName();
            if (sio_name != null) {
                if (activityCode == 100 || activityCode == 105) {
                    if (checkBalanceFlag) {
                        // The balance is appended only for codes 100 and 105, with
                        // checkBalanceFlag on and a non-empty opening balance. The number shown is
                        // the current balance. For example, a 50-character name with current
                        // balance 12 shows as its first 44 characters followed by "(12)", with no
                        // space before the bracket.
                        if (sio.getOpeningBalance() != null && !sio.getOpeningBalance().equals("")) {
                            if(sio_name.length()>44)
                                holder.brandNameTxt.setText(sio_name.substring(0, 44)+"(" + sio.getCurrentBalance() + ")");
                            else
                                holder.brandNameTxt.setText(sio_name + " (" + sio.getCurrentBalance() + ")");
                        } else
                            holder.brandNameTxt.setText(sio_name);

                    } else
                        holder.brandNameTxt.setText(sio_name);
                }else{
                    holder.brandNameTxt.setText(sio_name);
                }
            }

            if (isAmountContainerVisible && amtVisible.equalsIgnoreCase("1")) {
                holder.linearContaineramount.setVisibility(View.VISIBLE);

                // An amount of zero or less shows as an empty field, so the keypad starts from
                // blank instead of from "0".
                if (myList.get(position).getAmount() > 0)
                    holder.amountTxt.setText("" + myList.get(position).getAmount());
                else
                    holder.amountTxt.setText("");

                // setAmountInList reads the row position back from this tag after a keypad edit.
                holder.amountTxt.setTag(position);
                if (titleAmountStr != null)
                    holder.titleamounttxt.setText(Utility.getMultiliguialText(mContext, titleAmountStr));
            } else
                holder.linearContaineramount.setVisibility(View.GONE);


            if (isQuantityContainerVisible && qtyVisible.equalsIgnoreCase("1")) {
                holder.containerPlusMinusButtons.setVisibility(View.VISIBLE);
                if (titleQuantityStr != null)
                    holder.titlequantitytxt.setText(Utility.getMultiliguialText(mContext, titleQuantityStr));
            } else
                holder.containerPlusMinusButtons.setVisibility(View.GONE);

            String qty = myList.get(position).getDisplayQuantity();
            holder.countTxt.setText(qty);
            // setQuantityInList reads this tag to find which SIO a keypad edit belongs to.
            holder.countTxt.setTag(position);

            holder.plusTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The opening balance is passed as the increment limit only under the same
                    // three conditions used for the name; in every other case -1 goes in its
                    // place. The text left after the increment is then copied into the row's SIO.
                    if(activityCode == 100 || activityCode == 105) {
                        if (checkBalanceFlag && myList.get(position).getOpeningBalance() != null && !myList.get(position).getOpeningBalance().equals("")) {
                            repeatUpdateHandler.increment(holder.countTxt, Integer.parseInt(myList.get(position).getOpeningBalance()), maxAllowedDigit);
                        } else {
                            repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                        }
                    }else {
                        repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                    }
                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                }
            });

            holder.plusTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // This flag marks a repeating run, so the touch listener knows to store the
                    // final count when the finger lifts. The update at the end of this method only
                    // records the value as it stands when the run starts.
                    repeatUpdateHandler.autoIncrement = true;
                    if(activityCode == 100 || activityCode == 105) {
                        if (checkBalanceFlag && myList.get(position).getOpeningBalance() != null && !myList.get(position).getOpeningBalance().equals("")) {
                            repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, Integer.parseInt(myList.get(position).getOpeningBalance()), maxAllowedDigit));
                        } else {
                            repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));
                        }
                    }else {
                        repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));
                    }

                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                    // Returning false leaves the long press unconsumed. Android's View can then
                    // still deliver onClick when the finger lifts.
                    return false;
                }
            });
            holder.plusTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Lifting, cancelling or releasing ends an active repeat and writes the count
                    // reached into the list.
                    if ((motionEvent.getAction()==MotionEvent.ACTION_UP || motionEvent.getAction()==MotionEvent.ACTION_CANCEL
                            || motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE)
                            && repeatUpdateHandler.autoIncrement) {
                        repeatUpdateHandler.autoIncrement = false;
                        updateQuantitityValue(holder.countTxt.getText().toString(), position);
                    }
                    // Returning false leaves the event unconsumed, so click and long-click
                    // detection on the button keep working.
                    return false;
                }
            });
            holder.minusTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    repeatUpdateHandler.decrement(holder.countTxt);
                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                }
            });
            holder.minusTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    repeatUpdateHandler.autoDecrement = true;
                    // Decrement repeats also pass -1 in the limit slot; no balance limit applies
                    // when lowering the count.
                    repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler,-1, maxAllowedDigit));
                    return false;
                }
            });
            holder.minusTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Release only stops the repeat. Unlike the plus side, this listener writes
                    // nothing to the list.
                    if ((motionEvent.getAction()==MotionEvent.ACTION_UP || motionEvent.getAction()==MotionEvent.ACTION_CANCEL
                            || motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE)
                            && repeatUpdateHandler.autoDecrement) {
                        repeatUpdateHandler.autoDecrement = false;
                    }
                    return false;
                }
            });
            // With focus turned off, a tap reaches the click listener below and opens the custom
            // keypad instead of the soft keyboard.
            holder.countTxt.setFocusable(false);
            holder.countTxt.setFocusableInTouchMode(false);
            holder.countTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getLocationOnScreen(location);
                    popupwindow kp;
                    if(activityCode == 100 || activityCode == 105) {
                        // The keypad's cap is the current balance, used only when checkBalanceFlag
                        // is on for codes 100 and 105. In onNumberClicked, -1 lets a quantity grow
                        // up to the length cap alone.
                        if (checkBalanceFlag && myList.get(position).getCurrentBalance() != null && !myList.get(position).getCurrentBalance().equals("")) {
                            kp = new popupwindow(mContext, view, SIOListAdapterOrder.this, location, Integer.parseInt(myList.get(position).getCurrentBalance()));
                        } else {
                            kp = new popupwindow(mContext, view, SIOListAdapterOrder.this, location, -1);
                        }
                    }else{
                        kp = new popupwindow(mContext, view, SIOListAdapterOrder.this, location, -1);
                    }
                    kp.show(view);}
            });

            holder.amountTxt.setFocusable(false);
            holder.amountTxt.setFocusableInTouchMode(false);
            holder.amountTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getLocationOnScreen(location);
                    popupwindow kp;

                    // -2 marks this view as an amount, which every keypad callback checks to
                    // choose setAmountInList over setQuantityInList.
                    kp = new popupwindow(mContext, view, SIOListAdapterOrder.this, location, -2);
                    kp.show(view);}
            });
        }

        // Displaying the price
        if(activityCode == 101){
            holder.brandPriceTxt.setText(myList.get(position).getPrice());
        }

        // For code 101, every change to the count text recomputes the row total as quantity times
        // price. For example, "3" with price "40" shows "120". Empty count or price text leaves
        // the total as it is, and both values must parse as ints.
        holder.countTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(activityCode == 101){
                    if(!editable.toString().trim().equalsIgnoreCase("")
                            && myList.get(position).getPrice()!=null && !myList.get(position).getPrice().equalsIgnoreCase("")){
                        int quantity = Integer.parseInt(editable.toString());
                        int price = Integer.parseInt(myList.get(position).getPrice());

                        holder.brandTotalTxt.setText(""+(quantity*price));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return myList != null ? myList.size() : 0;
    }

    /**
     * Reloads rows through addToList and then redraws every row, because the whole list contents
     * may change.
     */
    public void refreshList(boolean mode){
        addToList(mode);
        notifyDataSetChanged();
    }

    private void addToList(boolean mode){
        // Hands the adapter's own list to DBData, together with the detailed brands from
        // LocalModel, the activity code, TOTActivity's current transaction id and the caller's
        // mode.
        new DBData(mContext).getListOfSKUsforSelectedBrands(myList,
                detailedBrands,
                activityCode,
                false,
                TOTActivity.transactionID,
                mode,
                "");
    }

    /**
     * Looks up each row's views once by id, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText countTxt,amountTxt;
        TextView brandNameTxt;
        TextView minusTxt,plusTxt;
        TextView brandPriceTxt,brandTotalTxt;
        LinearLayout linearContaineramount,containerPlusMinusButtons;
        TextView titleamounttxt,titlequantitytxt;
        public ViewHolder(View itemView) {
            super(itemView);

            countTxt = (EditText) itemView.findViewById(R.id.count_txt);
            amountTxt = (EditText) itemView.findViewById(R.id.amount_txt);
            brandNameTxt = (TextView) itemView.findViewById(R.id.brand_name_txt);
            minusTxt = (TextView) itemView.findViewById(R.id.minus_txt);
            plusTxt = (TextView) itemView.findViewById(R.id.plus_txt);
            linearContaineramount = itemView.findViewById(R.id.container_amount);
            containerPlusMinusButtons = itemView.findViewById(R.id.containerPlusMinusButtons);
            titleamounttxt = itemView.findViewById(R.id.textamt);
            titlequantitytxt = itemView.findViewById(R.id.textqty1);
        }
    }

    /**
     * Converts text to an int, falling back to 0 on any parse failure. For example, "12" gives 12,
     * while "" or null gives 0 after printing the stack trace.
     */
    private int getQty(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void setQuantityInList(TextView countTxt) {
        try {
            // The position comes from the tag set in onBindViewHolder. A missing tag or bad text
            // throws, and the catch below swallows it, so nothing is stored and the listener is
            // not called.
            int position = (int) countTxt.getTag();
            updateQuantitityValue(countTxt.getText().toString(), position);
            if (onUpdateSIOList != null)
                onUpdateSIOList.onListUpdate(myList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAmountInList(TextView countTxt) {
        try {
            int position = (int) countTxt.getTag();
            // Empty text makes parseInt throw. The catch swallows it, so a cleared field leaves
            // the stored amount unchanged and onUpdateSIOList is not called.
            myList.get(position).setAmount(Integer.parseInt(countTxt.getText().toString()));
            if (onUpdateSIOList != null)
                onUpdateSIOList.onListUpdate(myList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same list instance the adapter edits, so the caller sees every change made
     * through the buttons and the keypad.
     */
    public ArrayList<SIO> getList() {
        return myList;
    }

    @Override
    public void onNumberClicked(String str, View v, int maxVal) {
        try {
            TextView tv1 = (TextView) v;
            // When a field with no cap or an amount field shows exactly "0", the typed digit
            // replaces the zero instead of being appended. For example, "0" plus "5" gives "5",
            // not "05".
            if (((TextView) v).getText().toString().length() == 1 && ((TextView) v).getText().toString().equals("0") && maxVal < 0) {
                ((TextView) v).setText(str);
                if (maxVal == -2)
                    setAmountInList(tv1);
                else
                    setQuantityInList(tv1);
            } else if (maxVal > 0 || maxVal == -1 || maxVal == -2) {
                // The digit is appended to the current text, and the result is checked against the
                // leading-zero rule, the length cap and maxVal in that order.
                String tempQty = ((TextView) v).getText().toString() + str;

                // This can only be true when maxVal is positive. For example, with maxVal 50, text
                // "0" and key "7", the result "07" parses to 7, which is at most 50, so it becomes
                // "7".
                if (tempQty.startsWith("0") && tempQty.length() > 1 && Integer.parseInt(tempQty) <= maxVal)
                    tempQty = tempQty.substring(1, 2);

                // Text longer than amtMaxlength is left unchanged on screen and in the list, for
                // amounts and quantities alike.
                if (tempQty.length() <= amtMaxlength && maxVal == -2) {
                    tv1.setText(tempQty);
                    setAmountInList(tv1);
                } else if (tempQty.length() <= amtMaxlength) {
                    tv1.setText(tempQty);
                    setQuantityInList(tv1);
                }

                // An over-cap value is cut to the cap's digit count. With maxVal 50, "50" plus "3"
                // gives "503", whose first two digits equal "50", so it keeps "50". With maxVal
                // 50, "5" plus "7" gives "57", which is above 50, so it drops back to "5".
                if (Integer.parseInt(tempQty) > maxVal && maxVal > 0) {
                    String tempMaxVal = "" + maxVal;
                    try {
                        if (tempQty.substring(0, tempMaxVal.length()).equals(tempMaxVal) || (tempMaxVal.length() - 1) == 0) {
                            tv1.setText(tempQty.substring(0, tempMaxVal.length()));
                            setQuantityInList(tv1);
                        } else if (Integer.parseInt(tempQty.substring(0, tempMaxVal.length())) <= maxVal) {
                            tv1.setText(tempQty.substring(0, tempMaxVal.length()));
                            setQuantityInList(tv1);
                        } else {
                            tv1.setText(tempQty.substring(0, tempMaxVal.length() - 1));
                            setQuantityInList(tv1);
                        }
                    } catch (Exception e) {
                        // If the text is shorter than the cap's digits, substring throws, and the
                        // text is cut to one digit fewer than the cap has.
                        tv1.setText(tempQty.substring(0, tempMaxVal.length() - 1));
                        setQuantityInList(tv1);
                    }
                }

            } else {
                ((TextView) v).setText("0");
                // This branch runs when maxVal is 0 or below -2. The text has just been reset to
                // "0", and 0 is stored as the quantity.
                setQuantityInList(tv1);
            }
        } catch (Exception e) {
            // Any cast or parse failure, such as an overflowing number, drops the keystroke
            // without telling the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onKeypadBackPressed(View v, int maxVal) {
        try {
            String strVal = ((TextView) v).getText().toString();
            // Backspace on an empty field does nothing. Otherwise it removes the last character
            // and saves the shorter text.
            if (strVal.length() > 0) {
                StringBuilder builder = new StringBuilder(strVal);
                builder.deleteCharAt(strVal.length() - 1);
                String newVal = builder.toString();
                ((TextView) v).setText(newVal);
                if (maxVal == -2)
                    setAmountInList((TextView) v);
                else
                    setQuantityInList((TextView) v);
                // Once the field is empty, it is cleared again and saved again through the same
                // path chosen by maxVal.
                if (((TextView) v).getText().toString().length() == 0) {
                    ((TextView) v).setText("");
                    if (maxVal == -2)
                        setAmountInList((TextView) v);
                    else
                        setQuantityInList((TextView) v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearPressed(View v, int maxVal) {
        // Clearing always leaves empty text. For a quantity this stores 0; for an amount the parse
        // fails, so the old amount stays.
        if (maxVal == -2) {
            ((TextView) v).setText("");
            setAmountInList((TextView) v);
        } else {
            ((TextView) v).setText("");
            setQuantityInList((TextView) v);
        }
    }

    /**
     * Empty text stores quantity 0 and keeps an empty display string, so the row shows blank
     * instead of "0". Non-numeric text makes parseInt throw to the caller, which is caught in
     * setQuantityInList but not in the button listeners.
     */
    private void updateQuantitityValue(String qty, int position) {
        if (qty.equalsIgnoreCase("")) {
            myList.get(position).setQuantity(0);
            myList.get(position).setDisplayQuantity(qty);
        } else {
            myList.get(position).setQuantity(Integer.parseInt(qty));
            myList.get(position).setDisplayQuantity(qty);
        }
    }
}
