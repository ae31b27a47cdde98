/*
 * Shows one row per SIO item with a brand label, an optional amount field and an optional quantity
 * field with plus and minus buttons, and writes every edit back into the SIO objects of the list
 * it was given. Quantities change by tap, by long-press auto-repeat through one shared
 * RepeatUpdateHandler, or through a numeric keypad popup; amounts change only through the keypad.
 * The popup calls back into this adapter as its NumericKeypadListener, passing a field code: -2
 * for amount, -1 for an uncapped quantity, or the item's opening balance as a cap. Each field's
 * tag holds its list position so the callbacks can find the item, and keypad edits also hand the
 * whole list to OnUpdateSIOList.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SIOListAdapter extends RecyclerView.Adapter<SIOListAdapter.ViewHolder> implements NumericKeypadListener {

    Context mContext;
    ArrayList<SIO> myList;
    int activityCode;
    private OnUpdateSIOList onUpdateSIOList;
    /**
     * Passed to every increment and repeat call, and used as amtMaxlength when the amount max
     * length setting is blank.
     */
    private int maxAllowedDigit;
    ArrayList<TBBRAND> detailedBrands;
    /**
     * Caps the digit count of any keypad entry, quantity as well as amount.
     */
    int amtMaxlength;
    /**
     * Read once from the database setup in the constructor; a container is shown only when its
     * flag is true and the matching qtyVisible or amtVisible value is "1".
     */
    boolean isAmountContainerVisible, isQuantityContainerVisible;
    String qtyVisible = "", amtVisible = "";
    /**
     * One handler serves every row, so its autoIncrement and autoDecrement flags describe
     * whichever button is currently held.
     */
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler();

    private boolean checkBalanceFlag;
    private boolean showBalance;
    /**
     * Reused for each popup; getLocationOnScreen fills it with the tapped field's x and y before
     * the popup is built.
     */
    int[] location = new int[2];
    String titleAmountStr = "";
    String titleQuantityStr = "";

    /**
     * Setup code 2 supplies the amount container's visibility and title, and code 1 the
     * quantity's. A null or blank amount max length falls back to maxAllowedDigit; any other text
     * must parse as an int or the constructor throws NumberFormatException.
     */
    public SIOListAdapter(Context context, ArrayList<SIO> myQuestionList, int activityCode, boolean checkBalance, OnUpdateSIOList onUpdateSIOList, int maxAllowedDigit, Amountmandatory amountmandatory, boolean showBalance) {
        this.mContext = context;
        myList = myQuestionList;
        this.activityCode = activityCode;
        checkBalanceFlag = checkBalance;
        detailedBrands = LocalModel.getInstance(context).getDetailedBrands();
        this.onUpdateSIOList = onUpdateSIOList;
        this.maxAllowedDigit = maxAllowedDigit;
        this.qtyVisible = amountmandatory.getQtyVisible();
        this.amtVisible = amountmandatory.getAmtVisible();

        DatabaseOpenHelper dataBaseInstance = DatabaseOpenHelper.getDataBaseInstance(mContext);

        this.showBalance = showBalance;
        isAmountContainerVisible = dataBaseInstance.getBUSetUpVisibility(2, activityCode);
        isQuantityContainerVisible = dataBaseInstance.getBUSetUpVisibility(1, activityCode);
        titleAmountStr = dataBaseInstance.getBUSetUpTitle(2, activityCode);
        titleQuantityStr = dataBaseInstance.getBUSetUpTitle(1, activityCode);

        if (amountmandatory.getAmtMaxlength() == null || amountmandatory.getAmtMaxlength().trim().equals("")) {
            amtMaxlength = maxAllowedDigit;
        } else {
            amtMaxlength = Integer.parseInt(amountmandatory.getAmtMaxlength().toString().trim());

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sku_grid_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The item is read before the checks below, so an index past the list end throws here.
        SIO sio = myList.get(position);
        if (holder != null && myList.size() > 0) {
            String brandName = sio.getBrandName();
            if (brandName != null) {
                // the current balance is shown only for activity codes 100 and 105 with balance checking on
                if ((activityCode == 100 || activityCode == 105) && checkBalanceFlag) {
                    if (sio.getOpeningBalance() != null && !sio.getOpeningBalance().equals("")) {
                        // Long names keep their first 44 characters; e.g. a 50-character name with
                        // balance 12 becomes those 44 characters followed by "(12)" with no space,
                        // while shorter names get " (12)".
                        if (brandName.length() > 44) {
                            if (showBalance) {
                                holder.brandNameTxt.setText(brandName.substring(0, 44) + "(" + sio.getCurrentBalance() + ")");
                            } else {
                                holder.brandNameTxt.setText(brandName.substring(0, 44));
                            }
                        } else {
                            if (showBalance)
                                holder.brandNameTxt.setText(brandName + " (" + sio.getCurrentBalance() + ")");
                            else
                                holder.brandNameTxt.setText(brandName);
                        }
                    } else {
                        holder.brandNameTxt.setText(brandName);
                    }
                } else {
                    holder.brandNameTxt.setText(brandName);
                }

            }

            if (isAmountContainerVisible && amtVisible.equalsIgnoreCase("1")) {
                holder.linearContaineramount.setVisibility(View.VISIBLE);
                // Zero or negative amounts show as an empty field rather than a number.
                if (myList.get(position).getAmount() > 0) {
                    holder.amountTxt.setText("" + myList.get(position).getAmount());
                } else {
                    holder.amountTxt.setText("");
                }

                // The position tag lets setAmountInList find this item when the keypad reports an
                // edit.
                holder.amountTxt.setTag(position);
                if (titleAmountStr != null) {
                    holder.titleamounttxt.setText(Utility.getMultiliguialText(mContext, titleAmountStr));
                }
            } else {
                holder.linearContaineramount.setVisibility(View.GONE);
            }

            if (isQuantityContainerVisible && qtyVisible.equalsIgnoreCase("1")) {
                holder.containerPlusMinusButtons.setVisibility(View.VISIBLE);
                if (titleQuantityStr != null) {
                    holder.titlequantitytxt.setText(Utility.getMultiliguialText(mContext, titleQuantityStr));
                }
            } else {
                holder.containerPlusMinusButtons.setVisibility(View.GONE);
            }
            // The stored display text is shown as typed, so a cleared field stays blank instead of
            // showing 0.
            holder.countTxt.setText(myList.get(position).getDisplayQuantity());
            // The position tag lets setQuantityInList find this item from keypad callbacks.
            holder.countTxt.setTag(position);

            // Listeners capture the bind-time position and look the item up again on each tap. A
            // tap steps the count once, passing -1 when there is no balance to cap it, then copies
            // the field's new text into the item; a non-numeric opening balance throws at
            // parseInt.
            holder.plusTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityCode == 100 || activityCode == 105) {
                        if (checkBalanceFlag && myList.get(position).getOpeningBalance() != null && !myList.get(position).getOpeningBalance().equals("")) {
                            // the opening balance limits the increment
                            repeatUpdateHandler.increment(holder.countTxt, Integer.parseInt(myList.get(position).getOpeningBalance()), maxAllowedDigit);
                        } else {
                            repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                        }
                    } else {
                        repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                    }
                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                }
            });
            // Sets autoIncrement before posting the repeater so the touch listener knows to save
            // the final count on release. Returning false leaves the long press unconsumed, so
            // Android also runs the click listener when the finger lifts.
            holder.plusTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    repeatUpdateHandler.autoIncrement = true;
                    if (activityCode == 100 || activityCode == 105) {
                        if (checkBalanceFlag && myList.get(position).getOpeningBalance() != null && !myList.get(position).getOpeningBalance().equals("")) {
                            // repeated increment limited by the opening balance
                            repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, Integer.parseInt(myList.get(position).getOpeningBalance()), maxAllowedDigit));
                        } else {
                            repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));
                        }
                    } else {
                        repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));
                    }
                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                    return false;
                }
            });
            // On lift, cancel or button release, clears autoIncrement and saves the count the
            // repeater reached, since the long-click handler saved only the value at its start.
            // Returning false lets normal click and long-click handling go on.
            holder.plusTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
                        if (repeatUpdateHandler.autoIncrement) {
                            repeatUpdateHandler.autoIncrement = false;
                            updateQuantitityValue(holder.countTxt.getText().toString(), position);
                        }
                    }
                    return false;
                }
            });
            // Decrement takes no cap, and the new text is saved to the item at once.
            holder.minusTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    repeatUpdateHandler.decrement(holder.countTxt);
                    updateQuantitityValue(holder.countTxt.getText().toString(), position);
                }
            });
            // Unlike plus, nothing is saved here; the minus touch listener saves the final count
            // when it clears autoDecrement on release.
            holder.minusTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    repeatUpdateHandler.autoDecrement = true;
                    repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));
                    return false;
                }
            });
            holder.minusTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
                        if (repeatUpdateHandler.autoDecrement) {
                            repeatUpdateHandler.autoDecrement = false;
                            updateQuantitityValue(holder.countTxt.getText().toString(), position);
                        }
                    }
                    return false;
                }
            });

            // With focus off, a tap runs the click listener and opens the keypad popup rather than
            // placing a text cursor in the field.
            holder.countTxt.setFocusable(false);
            holder.countTxt.setFocusableInTouchMode(false);

            holder.countTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show pop window
                    view.getLocationOnScreen(location);
                    popupwindow popupwindow = null;
                    // The keypad gets the opening balance as its field code when balance checking
                    // applies, else -1; onNumberClicked later treats a positive code as the upper
                    // bound.
                    if (activityCode == 100 || activityCode == 105) {
                        if (checkBalanceFlag && myList.get(position).getOpeningBalance() != null && !myList.get(position).getOpeningBalance().equals("")) {
                            // the keypad is limited by the opening balance
                            popupwindow = new popupwindow(mContext, view, SIOListAdapter.this, location, Integer.parseInt(myList.get(position).getOpeningBalance()));
                        } else {
                            popupwindow = new popupwindow(mContext, view, SIOListAdapter.this, location, -1);
                        }
                    } else {
                        popupwindow = new popupwindow(mContext, view, SIOListAdapter.this, location, -1);
                    }
                    popupwindow.show(view);
                }
            });

            holder.amountTxt.setFocusable(false);
            holder.amountTxt.setFocusableInTouchMode(false);

            holder.amountTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show pop window
                    view.getLocationOnScreen(location);
                    popupwindow popupwindow = null;
                    // -2 marks this as the amount field, so keypad callbacks store into the amount
                    // rather than the quantity.
                    popupwindow = new popupwindow(mContext, view, SIOListAdapter.this, location, -2);
                    popupwindow.show(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myList != null ? myList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        EditText countTxt;
        EditText amountTxt;
        TextView brandNameTxt;
        TextView plusTxt;
        TextView minusTxt;
        LinearLayout linearContaineramount;
        LinearLayout containerPlusMinusButtons;
        TextView titleamounttxt;
        TextView titlequantitytxt;

        public ViewHolder(View itemView) {
            super(itemView);

            countTxt = (EditText) itemView.findViewById(R.id.count_txt);
            amountTxt = (EditText) itemView.findViewById(R.id.amount_txt);
            brandNameTxt = (TextView) itemView.findViewById(R.id.brand_name_txt);
            minusTxt = (TextView) itemView.findViewById(R.id.minus_txt);
            plusTxt = (TextView) itemView.findViewById(R.id.plus_txt);

            linearContaineramount = (LinearLayout) itemView.findViewById(R.id.container_amount);

            containerPlusMinusButtons = (LinearLayout) itemView.findViewById(R.id.containerPlusMinusButtons);

            titleamounttxt = (TextView) itemView.findViewById(R.id.textamt);
            titlequantitytxt = (TextView) itemView.findViewById(R.id.textqty1);

        }
    }

    /**
     * myList is handed to DBData.getListOfSKUsforSelectedBrands along with the detailed brands and
     * the current TOTActivity.transactionID, then every row is rebound.
     */
    public void refreshList(boolean checkCheckBoxList) {
        addToList(checkCheckBoxList);
        notifyDataSetChanged();
    }

    private void addToList(boolean checkCheckBoxList) {
        new DBData(mContext).getListOfSKUsforSelectedBrands(myList, detailedBrands, activityCode, false, TOTActivity.transactionID, checkCheckBoxList, "");
    }

    /**
     * Returns 0 for empty or non-numeric text, e.g. "" or "12a"; the exception is only printed.
     */
    private int getQty(String text) {
        int qty = 0;
        try {
            qty = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qty;
    }

    /**
     * Reads the row position from the view's tag, stores the text as the item's quantity, then
     * passes the whole list to the listener. A missing tag or non-numeric text throws inside,
     * which is printed and skips the listener call.
     */
    private void setQuantityInList(final TextView textView) {
        try {
            final int position = (int) textView.getTag();
            updateQuantitityValue(textView.getText().toString(), position);
            if (onUpdateSIOList != null) {
                onUpdateSIOList.onListUpdate(myList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or non-numeric text stores amount 0, and the listener is told.
     */
    private void setAmountInList(final TextView textView) {
        try {
            final int position = (int) textView.getTag();
            myList.get(position).setAmount(getQty(textView.getText().toString()));
            if (onUpdateSIOList != null) {
                onUpdateSIOList.onListUpdate(myList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<SIO> getList() {
        return myList;
    }

    // implementing methods of numericKeyPad Listener.
    @Override
    public void onNumberClicked(String number, View textView, int fieldCode) {
        try {
            TextView tv = (TextView) textView;
            // A lone "0" in an amount or uncapped quantity field is replaced by the digit rather
            // than prefixed, so "0" then 5 gives "5".
            if (tv.getText().toString().length() == 1 && tv.getText().toString().equals("0")&&fieldCode<0) {
                tv.setText(number);
                if(fieldCode==-2) {
                    setAmountInList(tv);
                }
                else {
                    setQuantityInList(tv);
                }
            }
            else
                {
                // Field code 0, or any negative code other than -1 and -2, forces the field to
                // "0"; e.g. an opening balance of "0" leaves no quantity to type.
                if (fieldCode <= 0&&fieldCode!=-1&&fieldCode!=-2)
                {
                    tv.setText("0");
                    setQuantityInList(tv);
                }
                else
                {
                    String preText = tv.getText().toString();
                    String str = preText + number;
                    // For a positive cap a leading zero is dropped by keeping only the second
                    // character; e.g. cap 10, text "0", digit 7 gives "07", then "7". Negative
                    // codes never pass the cap test, which is why the lone-zero case above handles
                    // them.
                    if (str.startsWith("0") && str.length() > 1 && Integer.parseInt(str) <= fieldCode)
                        str = str.substring(1, 2);
                    // A digit that would pass amtMaxlength is ignored and the text stays as it
                    // was; the same limit applies to both field types.
                    if (str.length() <= amtMaxlength&&fieldCode==-2) {
                        tv.setText(str);
                        // setting amount value
                        setAmountInList(tv);
                    }
                    else if (str.length() <= amtMaxlength) {
                        tv.setText(str);
                        // setting quantity value
                        setQuantityInList(tv);
                    }


                    // A value above a positive cap is cut back to at most the cap's digit count,
                    // overwriting what was just stored. With cap 25, "3" then 0 gives "30": its
                    // first two digits are not "25" and 30 > 25, so "3" is kept. A one-digit cap
                    // such as 5 keeps the first digit, so "42" becomes "4".
                    if (Integer.parseInt(str) > fieldCode && fieldCode > 0) {
                        String opBal = fieldCode + "";
                        try {
                            if (str.substring(0, opBal.length()).equals(opBal) || opBal.length() - 1 == 0) {
                                tv.setText(str.substring(0, opBal.length()));
                                setQuantityInList(tv);
                            } else if (Integer.parseInt(str.substring(0, opBal.length())) <= fieldCode) {
                                tv.setText(str.substring(0, opBal.length()));
                                setQuantityInList(tv);
                            } else {
                                tv.setText(str.substring(0, opBal.length() - 1));
                                setQuantityInList(tv);
                            }
                        } catch (Exception e) {
                            tv.setText(str.substring(0, opBal.length() - 1));
                            setQuantityInList(tv);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Text longer than an int can hold makes parseInt throw; the text already set stays
            // and the exception is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onKeypadBackPressed(View textView, int fieldCode) {
        try {
            String value = ((TextView) textView).getText().toString();
            // An empty field is left alone; otherwise the last digit is removed and the shorter
            // text stored as amount or quantity, so removing the only digit stores 0.
            if (value.length() > 0) {
                String newValue = value;
                StringBuilder strBuilder = new StringBuilder(newValue);
                // Delete the last character of the string.
                strBuilder.deleteCharAt(value.length() - 1);
                newValue = strBuilder.toString();
                ((TextView) textView).setText(newValue);
                // setting amount or quantity value in the list.
                if(fieldCode==-2){
                    setAmountInList(((TextView) textView));
                }else {
                    setQuantityInList(((TextView) textView));
                }
                if(((TextView) textView).getText().toString().length()==0){
                    ((TextView) textView).setText("");
                    if(fieldCode==-2){
                        setAmountInList(((TextView) textView));
                    }else {
                        setQuantityInList(((TextView) textView));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearPressed(View textView, int fieldCode) {
        // Blanking the field stores amount 0 through getQty, or quantity 0 with an empty display
        // text through updateQuantitityValue.
        if(fieldCode==-2) {

            ((TextView) textView).setText("");
            setAmountInList(((TextView) textView));
        }
        else {

            ((TextView) textView).setText("");
            setQuantityInList(((TextView) textView));
        }
    }

    /**
     * Empty text stores quantity 0; other text must parse as an int, or NumberFormatException
     * reaches the caller, which the plus and minus listeners do not catch. The display quantity
     * keeps the raw text so the bound field shows exactly what was entered.
     */
    private void updateQuantitityValue(String value, int position) {
        if (value.equalsIgnoreCase("")) {
            myList.get(position).setQuantity(0);
            myList.get(position).setDisplayQuantity(value);
        } else {
            myList.get(position).setQuantity(Integer.parseInt(value));
            myList.get(position).setDisplayQuantity(value);
        }
    }

    /**
     * "1", "2" and "3" map to one, two and three asterisks; any other text gives an empty string,
     * and a null argument throws NullPointerException.
     */
    public static String getImportance(String imp) {
        if (imp.equalsIgnoreCase("1")) {
            return "*";
        } else if (imp.equalsIgnoreCase("2")) {
            return "**";
        } else if (imp.equalsIgnoreCase("3")) {
            return "***";
        }
        return "";
    }

}
