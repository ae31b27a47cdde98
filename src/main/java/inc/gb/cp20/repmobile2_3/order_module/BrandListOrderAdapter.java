/*
 * Shows an order screen as one row per brand, and each row can expand into a nested
 * SkuListOrderAdapter over that brand's SKU map. When a SKU changes, the nested adapter calls back
 * into the row's onAmountUpdate. That method updates the brand's amount and quantity and looks up
 * a scheme through SchemeSingleton. It then adjusts the running totals held on the adapter and
 * reports them to OrderAmountDiscountListener. Free-scheme SKUs go out through
 * FreeSkuHashmapListener. Each holder keeps its own per-brand totals, while finalAmount,
 * finalTotalWoDiscount and finalSkuCount are shared by every row.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.BrandGridItemOrderBinding;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.ReasonDialog;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.SchemeDialog;
import inc.gb.cp20.repmobile2_3.order_module.inter_face.UpdateReasonUIListener;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.order_module.model.TBFREEQTY;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class BrandListOrderAdapter extends RecyclerView.Adapter<BrandListOrderAdapter.ViewHolder> {
	Context
			mContext;

	/**
	 * Starts as an empty list; the constructor and setOrderList replace it with the caller's list
	 * rather than a copy of it.
	 */
	ArrayList<OrderSIO> sioArrayList = new ArrayList<>();

	OrderAmountDiscountListener orderSkuAmountListener;
	/**
	 * Keyed by brand code. A brand with no entry never shows the free-quantity card or brand
	 * scheme label, and showSchemes passes its value straight to SchemeDialog.
	 */
	private HashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashmap;
	boolean isAutoPopulate;
	SchemeSingleton schemeSingleton;
	FreeSkuHashmapListener freeSkuHashmapListener;
	/**
	 * These three running totals start from the constructor arguments and are changed in place by
	 * every holder's onAmountUpdate, so each row adds or subtracts only its own change.
	 */
	double finalAmount;
	double finalTotalWoDiscount = 0;
	int finalSkuCount = 0;
	int maxAllowedDigitForOrder;
	/**
	 * A value of "2" hides the reason indicator in each row; the flag is also handed down to each
	 * nested SKU adapter.
	 */
	String ulUpFlag = "";
	/**
	 * Overwritten by every onCreateViewHolder call; each holder keeps its own binding, so this
	 * field only holds the one inflated most recently.
	 */
	BrandGridItemOrderBinding brandGridItemOrderBinding;

	public BrandListOrderAdapter(Context context, ArrayList<OrderSIO> orderSIOArrayList, OrderAmountDiscountListener orderAmountListener, HashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashMap, boolean isAutoPopulate, FreeSkuHashmapListener freeSkuHashmapListener, double finalAmount, double finalTotalWoDiscount, int finalSkuCount, int maxAllowedDigitForOrder, String ulUpFlag) {
		this.mContext = context;
		this.sioArrayList = orderSIOArrayList;
		this.orderSkuAmountListener = orderAmountListener;
		this.schemeHashmap = schemeHashMap;
		this.isAutoPopulate = isAutoPopulate;
		this.schemeSingleton = SchemeSingleton.getInstance();
		this.freeSkuHashmapListener = freeSkuHashmapListener;
		this.finalAmount = finalAmount;
		this.finalTotalWoDiscount = finalTotalWoDiscount;
		this.finalSkuCount = finalSkuCount;
		this.maxAllowedDigitForOrder = maxAllowedDigitForOrder;
		this.ulUpFlag = ulUpFlag;
	}


	@Override
	public BrandListOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		brandGridItemOrderBinding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				R.layout.brand_grid_item_order,
				parent,
				false);
		return new ViewHolder(brandGridItemOrderBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull BrandListOrderAdapter.ViewHolder holder, int position) {
		holder.setData(position);
	}

	@Override
	public int getItemCount() {
		return sioArrayList.size();
	}

	public void setOrderList(ArrayList<OrderSIO> orderSIO) {
		this.sioArrayList = orderSIO;
		notifyDataSetChanged();
	}

	/**
	 * Jumps the nested SKU list to the position and then smooth-scrolls to the same index. The
	 * holder must already be bound, because it reads that holder's binding.
	 */
	public void scrollChildListToPosition(BrandListOrderAdapter.ViewHolder holder, int position) {
		holder.brandGridItemOrderBinding.skuRecyclerview.scrollToPosition(position);
		holder.brandGridItemOrderBinding.skuRecyclerview.smoothScrollToPosition(position);
	}

	public void refreshView(){
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returning the position makes every row its own view type, and RecyclerView only reuses a
	 * holder for the same type. A holder therefore stays tied to one brand, and its per-brand
	 * state (skuCount, totalAmount, nested adapter) is never carried over to another row.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public OrderSIO sio;
		BrandGridItemOrderBinding brandGridItemOrderBinding;
		private SchemeDialog schemeDialog;
		private SkuListOrderAdapter skuListOrderAdapter;
		OrderAmountUpdateListener<OrderSIO> orderAmountUpdateListener;
		ReasonDialog reasonDialog;
		private UpdateReasonUIListener updateReasonUIListener;
		/**
		 * Holds the scheme found by the latest getScheme lookup; it is reset to null once applied,
		 * and the lasting copy is kept on sio.
		 */
		TBSCHEME tbscheme = null;
		public MutableLiveData<Integer> mutableSkuCount = new MutableLiveData<>();
		/**
		 * skuCount counts the brand's ordered SKUs, totalAmount is the brand amount before any
		 * scheme profit is taken off, and skuQuantityTotal is the brand's quantity fed to the
		 * scheme lookup.
		 */
		int skuCount = 0;

		public MutableLiveData<String> mutableSchemeAmount = new MutableLiveData<>("");
		public LiveData<String> liveSchemeAmount;

		public MutableLiveData<String> mutableTotalAmount = new MutableLiveData<>("0.00");
		public LiveData<String> liveTotalAmount;

		double totalAmount = 0;
		long skuQuantityTotal = 0;

		{
			// Instance initializers run before the constructor body, so both LiveData fields are
			// already set when the constructor observes them.
			liveSchemeAmount = mutableSchemeAmount;
			liveTotalAmount = mutableTotalAmount;
		}


		public ViewHolder(@NonNull BrandGridItemOrderBinding brandGridItemOrderBinding) {
			super(brandGridItemOrderBinding.getRoot());
			this.brandGridItemOrderBinding = brandGridItemOrderBinding;
			// The root view's context must be a LifecycleOwner, such as the hosting activity, or
			// these casts throw ClassCastException.
			this.brandGridItemOrderBinding.setLifecycleOwner((LifecycleOwner) this.brandGridItemOrderBinding.getRoot().getContext());
			// Only hides the discount view on an empty value; getScheme makes it visible again
			// when a non-free scheme applies.
			liveSchemeAmount.observe((LifecycleOwner) this.brandGridItemOrderBinding.getRoot().getContext(), s -> {
				if (s.equalsIgnoreCase("")) {
					this.brandGridItemOrderBinding.schemeDisAmount.setVisibility(View.GONE);
				}
			});

			liveTotalAmount.observe((LifecycleOwner) this.brandGridItemOrderBinding.getRoot().getContext(), s -> {
				// The condition reduces to a non-empty value that parses above zero: "0" hides the
				// total, "120" shows it, and a non-numeric string would throw
				// NumberFormatException.
				if (!s.equalsIgnoreCase("") && (s.equalsIgnoreCase("") || !(Double.parseDouble(s) <= 0))) {
					this.brandGridItemOrderBinding.totalAmount.setVisibility(View.VISIBLE);
				} else {
					this.brandGridItemOrderBinding.totalAmount.setVisibility(View.GONE);
				}
			});

		}

		public void setData(int pos) {
			// Reads the brand at getAdapterPosition() and binds this holder, so layout expressions
			// can call showSchemes, onClick and showResons.
			sio = sioArrayList.get(getAdapterPosition());
			brandGridItemOrderBinding.setHolder(this);
			setReasonVisibility();

			if (sio.getFocusBrandSku().equalsIgnoreCase("1")) {
				Log.d("orderColor", "setData: " + sio.getFocusBrandSku());
				this.brandGridItemOrderBinding.cloumnmain.setBackgroundColor(mContext.getResources().getColor(R.color.brand_header_color_blue));
			} else {
				this.brandGridItemOrderBinding.cloumnmain.setBackgroundColor(mContext.getResources().getColor(R.color.brand_header_color_grey));
			}
			// Seeds the holder from saved brand values only while skuCount is still 0, so a rebind
			// does not add them twice. For example, count "3", amount "450.00" and quantity total
			// "12" give skuCount 3, totalAmount 450 and a scheme lookup for "12".
			if (sio != null && isAutoPopulate && skuCount == 0) {
				if (!sio.getCount().equalsIgnoreCase("") && (Integer.parseInt(sio.getCount()) > 0)) {
					skuCount = Integer.parseInt(sio.getCount());
					totalAmount += Double.parseDouble(sio.getBrandLevelAmount());
					mutableTotalAmount.setValue(sio.getBrandLevelAmount());
					updateSkuCount(skuCount);

					// A null or empty saved quantity total counts as 0.
					long totalQuantity = sio.getBrandLevelQtyTotal() != null ? !sio.getBrandLevelQtyTotal().equalsIgnoreCase("") ? Long.parseLong(sio.getBrandLevelQtyTotal()) : 0 : 0;
					this.skuQuantityTotal = totalQuantity;
					getScheme(String.valueOf(skuQuantityTotal));
					// With a non-free scheme, the discounted amount is the amount minus the
					// profit: 450 minus 50 stores 400 and shows "400". A free scheme or no scheme
					// keeps the amount as it is.
					if (sio.getTbscheme() != null && !sio.getTbscheme().isFreeFlag()) {
						sio.setBrandLevelAmountDisCount(String.valueOf(Double.parseDouble(sio.getBrandLevelAmount()) - Double.parseDouble(sio.getTbscheme().getProfit())));
						mutableTotalAmount.setValue(String.format("%.0f", Double.parseDouble(sio.getBrandLevelAmountDisCount())));
					} else {
						sio.setBrandLevelAmountDisCount(String.valueOf(Double.parseDouble(sio.getBrandLevelAmount())));
						mutableTotalAmount.setValue(String.format("%.0f", Double.parseDouble(sio.getBrandLevelAmount())));
					}
				}
				setReasonColor(sioArrayList.get(getAdapterPosition()).getOrderSIOHashMap());
			}

			if (sio != null) {
				setReasonColor(sioArrayList.get(getAdapterPosition()).getOrderSIOHashMap());
			}
		}

		public void showResons(boolean editableControl) {
			// A new dialog is built only when none exists yet or the last one has closed. If the
			// existing one's dialog field is null, no new dialog is built.
			if (reasonDialog == null || (reasonDialog.dialog != null && !reasonDialog.dialog.isShowing())) {
				reasonDialog = new ReasonDialog(mContext, this::setReason, editableControl, sio);
			}
		}


		/**
		 * Called back by ReasonDialog. It stores the reason on the brand row and recolours the
		 * indicator, because a chosen reason can turn a focus brand green.
		 */
		public void setReason(String reasonId, String reasonText, boolean isSubmitted) {
			if (sio != null) {
				sio.setOrderReasonId(reasonId);
				sio.setOrderReasonText(reasonText);
				setReasonColor(sioArrayList.get(getAdapterPosition()).getOrderSIOHashMap());
			}
		}


		public void setReasonColor(LinkedHashMap<String, OrderSIO> map) {
			// sio is read here before any null check, so setData must have run first. An empty
			// minimum counts as 0, which makes any focus brand green.
			int brandMinQTY = (sio.getMinQuantity().equalsIgnoreCase("") ? 0 : Integer.parseInt(sio.getMinQuantity()));
			long totalSkuQTY = calculateQuantityForReasonUIUpdate(map);
			// A brand whose focus flag is not "1" is always green. A focus brand is green when its
			// quantity reaches the minimum or a reason is set, and red otherwise. For example,
			// minimum 10, quantity 6 and no reason give red; setting a reason gives green.
			if (sio != null && (!sio.getFocusBrandSku().equalsIgnoreCase("1"))) {
				brandGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
			} else if (sio != null && (sio.getFocusBrandSku().equalsIgnoreCase("1") && (totalSkuQTY >= brandMinQTY || !sio.getOrderReasonId().equalsIgnoreCase("")))) {
				brandGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
			} else {
				brandGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_red));
			}

		}

		/**
		 * Given to the nested adapter so a SKU quantity change recolours this brand's indicator
		 * from the updated map.
		 */
		private void updateReasonUiOnSKUQtyChange(LinkedHashMap<String, OrderSIO> updatedMap) {
			setReasonColor(updatedMap);
		}


		private void setReasonVisibility() {
			if (ulUpFlag != null && ulUpFlag.equalsIgnoreCase("2")) {
				brandGridItemOrderBinding.i2.setVisibility(View.GONE);
			} else {
				brandGridItemOrderBinding.i2.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Adds each SKU's stock quantity and order quantity, with negative values counted as 0.
		 * For example, a stock of 4 and a quantity of -1 add 4.
		 */
		private long calculateQuantityForReasonUIUpdate(LinkedHashMap<String, OrderSIO> map) {
			long totalBrandQTY = 0;
			ArrayList<String> skuIds = new ArrayList<>(map.keySet());
			for (String skuId : skuIds) {
				OrderSIO sio = map.get(skuId);
				long qty = sio.getStockQuantity() <= 0 ? 0 : sio.getStockQuantity();
				long stkQty = sio.getQuantity() <= 0 ? 0 : sio.getQuantity();
				totalBrandQTY += qty + stkQty;
			}
			return totalBrandQTY;
		}

		public void setSkuListOrderAdapter(int position) {
			// The nested adapter and both listeners are created once, on first expand; later calls
			// only push the current SKU map into the existing adapter.
			if (skuListOrderAdapter == null) {
				if (orderAmountUpdateListener == null) {
					orderAmountUpdateListener = this::onAmountUpdate;

				}
				if (updateReasonUIListener == null) {
					updateReasonUIListener = this::updateReasonUiOnSKUQtyChange;
				}

				if (schemeHashmap.containsKey(sio.getBrandCode())) {
					brandGridItemOrderBinding.freeQtyCard.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
					brandGridItemOrderBinding.brandSchemeTV.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
				} else {
					brandGridItemOrderBinding.freeQtyCard.setVisibility(View.GONE);
					brandGridItemOrderBinding.brandSchemeTV.setVisibility(View.GONE);
				}

				brandGridItemOrderBinding.skuRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
				// The nested adapter gets the brand's own SKU map, so its edits show up in the map
				// that setReasonColor and setData read.
				skuListOrderAdapter = new SkuListOrderAdapter(mContext, sioArrayList.get(getAdapterPosition()).getOrderSIOHashMap(), orderAmountUpdateListener, schemeHashmap, freeSkuHashmapListener, maxAllowedDigitForOrder, ulUpFlag, updateReasonUIListener);
				brandGridItemOrderBinding.skuRecyclerview.setAdapter(skuListOrderAdapter);

			} else {
				skuListOrderAdapter.updateList(sioArrayList.get(position).getOrderSIOHashMap());
			}
		}


		public long getSkuQuantityTotal(OrderSIO sio) {
			// Applies a delta: a total of 12, with a SKU moving from a previous quantity of 2 to
			// 5, gives 15. Each SKU change must be applied once, since a second call adds the same
			// delta again.
			skuQuantityTotal = skuQuantityTotal - sio.getPreviousQuantity() + sio.getQuantity();
			return skuQuantityTotal;
		}

		public void getScheme(String totalQuantity) {
			if (totalQuantity != null && !totalQuantity.equalsIgnoreCase("")) {
				// The lookup takes the brand quantity, the brand code and the total currently
				// shown. Callers set mutableTotalAmount first, so the current amount is used.
				tbscheme = schemeSingleton.getBrandDataToCalculateScheme(totalQuantity, sio.getBrandCode(), mutableTotalAmount.getValue());
				sio.setSelectedSchemeId(tbscheme != null ? tbscheme.getSchemeId() : "");

				if (freeSkuHashmapListener != null) {
					// Free SKUs are added for any matching free scheme. The old ones are removed
					// first when nothing matches or when a different scheme replaces a free one.
					if (tbscheme != null && (tbscheme == null || sio.getTbscheme() == null || tbscheme.getSchemeId().equalsIgnoreCase(sio.getTbscheme().getSchemeId()) || !sio.getTbscheme().isFreeFlag())) {
						if (tbscheme.isFreeFlag()) {
							freeSkuHashmapListener.addFreeSku(sio.getBrandCode(), schemeSingleton.getFreeSkuData(tbscheme.getSchemeId()));
						}
					} else {
						freeSkuHashmapListener.removeFreeSku(sio.getBrandCode());
						if (tbscheme != null && tbscheme.isFreeFlag()) {
							freeSkuHashmapListener.addFreeSku(sio.getBrandCode(), schemeSingleton.getFreeSkuData(tbscheme.getSchemeId()));
						}
					}
				}
				// Stored on the brand before showFreeQty reads it back through sio.getTbscheme().
				sio.setTbscheme(tbscheme);
				if (tbscheme != null) {
					brandGridItemOrderBinding.schemeDisAmount.setVisibility(View.VISIBLE);
					if (!tbscheme.isFreeFlag()) {
						// A non-free scheme shows its profit rounded to a whole number.
						mutableSchemeAmount.setValue(String.format("%.0f", Double.parseDouble(tbscheme.getProfit())));
					} else {
						mutableSchemeAmount.setValue("");
						brandGridItemOrderBinding.schemeDisAmount.setVisibility(View.GONE);
					}
					Log.d("SCHEME", "getScheme: " + tbscheme.getSchemeName() + " " + tbscheme.getSchemeId() + " " + tbscheme.getProfit());
					brandGridItemOrderBinding.brandLevelScheme.setText(tbscheme.getSchemeName());
					brandGridItemOrderBinding.brandLevelScheme.setVisibility(View.VISIBLE);
					brandGridItemOrderBinding.brandScheme.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
					tbscheme = null;
				} else {
					brandGridItemOrderBinding.brandLevelScheme.setVisibility(View.GONE);
					brandGridItemOrderBinding.schemeDisAmount.setVisibility(View.GONE);
					brandGridItemOrderBinding.brandScheme.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
				}
			}
			// Runs even when no lookup happened, so the free-quantity card always follows the
			// scheme stored on sio.
			showFreeQty(sio.getTbscheme());
		}

		public void showSchemes() {
			// Same guard as showResons; the dialog gets the selected scheme id and this brand's
			// schemes, which are null when the brand has none.
			if (schemeDialog == null || (schemeDialog.dialog != null && !schemeDialog.dialog.isShowing())) {
				schemeDialog = new SchemeDialog(mContext, sio.getSelectedSchemeId(), schemeHashmap.get(sio.getBrandCode()));
			}
		}

		public void onClick() {
			if (sio != null) {
				// Toggles expansion and its views. The nested SKU list is built lazily, only when
				// the row opens.
				sio.setExpand(!sio.isExpand());
				brandGridItemOrderBinding.skuRecyclerview.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
				brandGridItemOrderBinding.expandImg.setImageResource(sio.isExpand() ? R.drawable.down_arrow : R.drawable.up_arrow);
				brandGridItemOrderBinding.brandScheme.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
				brandGridItemOrderBinding.freeQtyCard.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
				if (sio.isExpand()) {
					setSkuListOrderAdapter(getAdapterPosition());
				}
			}
		}


		// sio is the changed SKU; this.sio is the brand row held by this holder
		private void onAmountUpdate(OrderSIO sio, String reason) {
			// reason carries the SKU's new amount, and empty strings count as 0. A brand total of
			// 450, with a SKU going from 100 to 160, becomes 510.
			double previousAmount = Double.parseDouble(sio.getPreAmountOrder().equalsIgnoreCase("") ? "0" : sio.getPreAmountOrder());
			double newAmount = Double.parseDouble(reason.equalsIgnoreCase("") ? "0" : reason);

			double updatedTotL = totalAmount - previousAmount + newAmount;

			mutableTotalAmount.setValue(String.format("%.0f", updatedTotL));
			totalAmount = updatedTotL;
			Log.d("TOTAL", "setSkuListOrderAdapter: " + updatedTotL + "  final " + finalAmount);

			// The quantity total must be updated before getScheme, since the lookup reads
			// skuQuantityTotal and the amount just set.
			this.getSkuQuantityTotal(sio);
			this.getScheme(String.valueOf(skuQuantityTotal));

			// Swaps the SKU's old undiscounted value for the new one: a previous quantity of 2, a
			// new quantity of 5 and a price of 30 add 90.
			finalTotalWoDiscount = (finalTotalWoDiscount - (sio.getPreviousQuantity() * Double.parseDouble(sio.getPrice())))
					+ (sio.getQuantity() * Double.parseDouble(sio.getPrice()));
			// Replaces this brand's last contribution to finalAmount with its new discounted one.
			// For example, 1000 minus an earlier 400 plus (510 minus a profit of 50) gives 1060.
			// If no earlier contribution is stored, the new one is simply added.
			if ((this.sio.getTbscheme() != null && !this.sio.getTbscheme().isFreeFlag())) {
				if (this.sio.getBrandLevelAmountDisCount() != null && !this.sio.getBrandLevelAmountDisCount().equalsIgnoreCase("")) {
					finalAmount = (finalAmount - Double.parseDouble(this.sio.getBrandLevelAmountDisCount()) + (updatedTotL - Double.parseDouble(this.sio.getTbscheme().getProfit())));
				} else {
					finalAmount += (updatedTotL - Double.parseDouble(this.sio.getTbscheme().getProfit()));
				}
				this.sio.setBrandLevelAmountDisCount(String.valueOf(updatedTotL - Double.parseDouble(this.sio.getTbscheme().getProfit())));
				mutableTotalAmount.setValue(String.format("%.0f", Double.parseDouble(this.sio.getBrandLevelAmountDisCount())));

			} else {
				if (this.sio.getBrandLevelAmountDisCount() != null && !this.sio.getBrandLevelAmountDisCount().equalsIgnoreCase("")) {
					finalAmount = finalAmount - Double.parseDouble(this.sio.getBrandLevelAmountDisCount()) + updatedTotL;
				} else {
					finalAmount += updatedTotL;
				}
				this.sio.setBrandLevelAmountDisCount(String.valueOf(updatedTotL));
				mutableTotalAmount.setValue(String.format("%.0f", updatedTotL));
			}

			// UPDATE raises the brand and overall SKU counts. REMOVE lowers both only while the
			// brand count is above 0, so neither can go negative. IDLE leaves both unchanged.
			switch (sio.getState()) {
				case UPDATE:
					skuCount++;
					finalSkuCount++;
					break;
				case REMOVE:
					if (skuCount > 0) {
						skuCount--;
						finalSkuCount--;
					}
					break;
				case IDLE:
					break;
			}
			if (sio.getState() != OrderSIO.skuCountState.IDLE) {
				updateSkuCount(skuCount);
				this.sio.setCount(String.valueOf(skuCount));
			}
			// Locale.US keeps '.' as the decimal separator in the reported amounts, whatever the
			// device locale is.
			orderSkuAmountListener.onAmountUpdate(String.valueOf(finalSkuCount), String.format(Locale.US, "%.2f", finalAmount), String.format(Locale.US, "%.2f", finalTotalWoDiscount));

			// Kept undiscounted, which is the value setData reads back when seeding a row.
			this.sio.setBrandLevelAmount(String.format(Locale.US, "%.2f", updatedTotL));
		}

		public void updateSkuCount(int count) {
			// postValue delivers the count later on the main thread, but the visibility changes at
			// once.
			mutableSkuCount.postValue(count);
			brandGridItemOrderBinding.skuCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}

		@SuppressLint("SetTextI18n")
		private void showFreeQty(TBSCHEME tbscheme) {
			if (tbscheme != null && tbscheme.isFreeFlag()) {
				brandGridItemOrderBinding.freeQtyCard.removeAllViews();
				ArrayList<TBFREEQTY> freeQtyArrayList = schemeSingleton.getFreeSkuData(tbscheme.getSchemeId());
				if (freeQtyArrayList != null && freeQtyArrayList.size() > 0) {
					brandGridItemOrderBinding.freeQtyCard.removeAllViews();
					for (TBFREEQTY tbFreeQty : freeQtyArrayList) {
						View child = LayoutInflater.from(mContext).inflate(R.layout.free_qty_item, brandGridItemOrderBinding.freeQtyCard, false);
						TextView freeQtyName = child.findViewById(R.id.freeQtyName);
						TextView freeQty = child.findViewById(R.id.freeQtyCount);
						int freeQtyCount;
						if (tbFreeQty.getSlab() != null && !tbFreeQty.getSlab().equalsIgnoreCase("")) {
							int qty = Integer.parseInt(tbFreeQty.getFreeQty());
							int slabQty = Integer.parseInt(tbFreeQty.getSlabQty());
							freeQtyCount = qty + slabQty;
						} else {
							freeQtyCount = Integer.parseInt(tbFreeQty.getFreeQty());
						}
						try {
							freeQtyName.setText(schemeSingleton.getSkuName(tbFreeQty.getSkuCode()));
						} catch (Exception e) {
							freeQtyName.setText("");
							e.printStackTrace();
						}
						freeQty.setText(String.valueOf(freeQtyCount));
						brandGridItemOrderBinding.freeQtyCard.addView(child);
					}
				}
			} else {
				brandGridItemOrderBinding.freeQtyCard.removeAllViews();
			}
		}
	}
}
