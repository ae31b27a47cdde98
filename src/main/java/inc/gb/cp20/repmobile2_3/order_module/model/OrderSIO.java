/*
 * Holds the working state for one order entry: codes, price, quantities, amounts, chosen scheme,
 * discount, reasons and display flags, and it can nest further OrderSIO entries in
 * orderSIOHashMap, kept in insertion order. Two setters keep paired fields in step:
 * setOrderQuantity parses its text into quantity, and setStockShowQuantity parses its text into
 * stockQuantity. A few getters mask null or empty values (price, minQuantity, orderReasonId,
 * focusBrandSku, orderSIOHashMap) while the rest return fields as stored. The class is
 * Serializable, so the nested tree is written along with it.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderSIO implements Serializable {
  String brandName;
  String brandCode;
  String skuName = "";
  String skuCode = "";
  String addToMaster = "";
  String price = "";
  /**
   * setQuantity does not update orderQuantity, so setting only the int leaves the text form stale.
   */
  int quantity = 0;
  int amount = 0;
  private boolean expand = false;
  private String orderQuantity = "";
  private String preAmountOrder = "0";
  private String updatedAmountOrder = "0";
  private boolean isSelected;
  /**
   * Child entries keyed by string and iterated in insertion order; this is the same map type
   * UpdateReasonUIListener receives.
   */
  private LinkedHashMap<String, OrderSIO> orderSIOHashMap = new LinkedHashMap<>();
  /**
   * Per key, an ordered map from an integer to TBSCHEME, the same type SchemeDataModel's
   * constructor accepts for its quantity lookup.
   */
  private HashMap<String, LinkedHashMap<Integer, TBSCHEME>> schemeHashmap = new HashMap<>();
  private String selectedSchemeId = "";
  private String discount = "";
  private skuCountState state = skuCountState.IDLE;
  /**
   * minQuantity, brandName and brandCode have no initializer, so they start null; only
   * getMinQuantity turns null into "".
   */
  String minQuantity;
  /**
   * Stays -1 until a stock value is set, which keeps "never set" apart from a stock of 0
   * (setStockShowQuantity("") stores 0).
   */
  int stockQuantity = -1;
  String stockShowQuantity = "";
  String skuLevelAmount = "";
  String brandLevelAmount = "";
  String brandLevelAmountDisCount = "";
  String brandLevelQtyTotal = "";
  String totalAmount = "";
  String orderReasonId = "";
  String orderReasonText = "";
  String stockReasonId = "";
  String stockReasonText = "";
  String email = "";
  String custCode = "";
  String custype = "";
  String focusBrandSku = "";
  String focusBrand = "";
  /**
   * Java serialization also writes tbscheme, schemeHashmap and the child map, so TBSCHEME and
   * every nested object must be serializable for writing an OrderSIO to succeed.
   */
  TBSCHEME tbscheme;
  int previousQuantity = 0;
  private String level = "";
  private String count = "";
  private String UOM = "";
  private String videoUrl = "";
  private String minBrandQty = "";

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public String getBrandCode() {
    return brandCode;
  }

  public void setBrandCode(String brandCode) {
    this.brandCode = brandCode;
  }

  public String getSkuName() {
    return skuName;
  }

  public void setSkuName(String skuName) {
    this.skuName = skuName;
  }

  public String getSkuCode() {
    return skuCode;
  }

  public void setSkuCode(String skuCode) {
    this.skuCode = skuCode;
  }

  public String getAddToMaster() {
    return addToMaster;
  }

  public void setAddToMaster(String addToMaster) {
    this.addToMaster = addToMaster;
  }

  public String getPrice() {
    // setPrice never stores null or "", yet this check still covers the initial "" and direct
    // field writes from this package: a new object returns "0.0".
    return this.price == null || this.price.equalsIgnoreCase("") ? "0.0" : this.price;
  }

  public void setPrice(String price) {
    // setPrice(null) or setPrice("") stores "0.0"; any other text, including non-numbers, is kept
    // as given.
    this.price = price == null || price.equalsIgnoreCase("") ? "0.0" : price;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public boolean isExpand() {
    return expand;
  }

  public void setExpand(boolean expand) {
    this.expand = expand;
  }

  public String getOrderQuantity() {
    return orderQuantity;
  }

  public void setOrderQuantity(String orderQuantity) {
    this.orderQuantity = orderQuantity;
    // The text is stored before parsing, so input such as "2.5" or " 3" leaves orderQuantity
    // holding the new text while Integer.parseInt throws NumberFormatException and quantity keeps
    // its old value. Null is stored but skips the parse, so quantity is unchanged; "" sets
    // quantity to 0 and "7" sets it to 7.
    if (orderQuantity != null) {
      this.setQuantity(Integer.parseInt(orderQuantity.equalsIgnoreCase("") ? "0" : orderQuantity));
    }
  }

  public String getPreAmountOrder() {
    return preAmountOrder;
  }

  public void setPreAmountOrder(String preAmountOrder) {
    this.preAmountOrder = preAmountOrder;
  }

  public String getUpdatedAmountOrder() {
    return updatedAmountOrder;
  }

  public void setUpdatedAmountOrder(String updatedAmountOrder) {
    this.updatedAmountOrder = updatedAmountOrder;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public LinkedHashMap<String, OrderSIO> getOrderSIOHashMap() {
    // When the map is null, which only setOrderSIOHashMap(null) can cause, a new empty map is
    // returned and not stored, so entries put into it are lost.
    return this.orderSIOHashMap == null ? new LinkedHashMap<>() : this.orderSIOHashMap;
  }

  public void setOrderSIOHashMap(LinkedHashMap<String, OrderSIO> orderSIOHashMap) {
    this.orderSIOHashMap = orderSIOHashMap;
  }

  public String getMinQuantity() {
    return minQuantity == null ? "" : minQuantity;
  }

  public void setMinQuantity(String minQuantity) {
    this.minQuantity = minQuantity;
  }

  public OrderSIO.skuCountState getState() {
    return this.state;
  }

  public void setState(OrderSIO.skuCountState state) {
    this.state = state;
  }

  /**
   * IDLE is the default for state; nothing in this class moves it to UPDATE or REMOVE.
   */
  public enum skuCountState {
    UPDATE, REMOVE, IDLE
  }

  public HashMap<String, LinkedHashMap<Integer, TBSCHEME>> getSchemeHashmap() {
    return schemeHashmap;
  }

  public void setSchemeHashmap(HashMap<String, LinkedHashMap<Integer, TBSCHEME>> schemeHashmap) {
    this.schemeHashmap = schemeHashmap;
  }

  public String getSelectedSchemeId() {
    return selectedSchemeId;
  }

  public void setSelectedSchemeId(String selectedSchemeId) {
    this.selectedSchemeId = selectedSchemeId;
  }

  public String getDiscount() {
    return discount;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public int getStockQuantity() {
    return stockQuantity;
  }

  public void setStockQuantity(int stockQuantity) {
    this.stockQuantity = stockQuantity;
  }

  public String getSkuLevelAmount() {
    return skuLevelAmount;
  }

  public void setSkuLevelAmount(String skuLevelAmount) {
    this.skuLevelAmount = skuLevelAmount;
  }

  public String getBrandLevelAmount() {
    return brandLevelAmount;
  }

  public void setBrandLevelAmount(String brandLevelAmount) {
    this.brandLevelAmount = brandLevelAmount;
  }

  public String getBrandLevelAmountDisCount() {
    return brandLevelAmountDisCount;
  }

  public void setBrandLevelAmountDisCount(String brandLevelAmountDisCount) {
    this.brandLevelAmountDisCount = brandLevelAmountDisCount;
  }

  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  public String getOrderReasonId() {
    // Returns "" when the id was set to null; the getters for orderReasonText, stockReasonId and
    // stockReasonText have no such guard.
    return orderReasonId == null ? "" : orderReasonId;
  }

  public void setOrderReasonId(String orderReasonId) {
    this.orderReasonId = orderReasonId;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getStockShowQuantity() {
    return stockShowQuantity;
  }

  public void setStockShowQuantity(String stockShowQuantity) {
    this.stockShowQuantity = stockShowQuantity;
    if (stockShowQuantity != null) {
      // Same pattern as setOrderQuantity: the text is stored first, "" yields stockQuantity 0,
      // null leaves it untouched, and non-integer text throws after the text has already changed.
      this.setStockQuantity(Integer.parseInt(stockShowQuantity.equalsIgnoreCase("") ? "0" : stockShowQuantity));
    }
  }

  public String getOrderReasonText() {
    return orderReasonText;
  }

  public void setOrderReasonText(String orderReasonText) {
    this.orderReasonText = orderReasonText;
  }

  public String getCustype() {
    return custype;
  }

  public void setCustype(String custype) {
    this.custype = custype;
  }

  public String getCustCode() {
    return custCode;
  }

  public void setCustCode(String custCode) {
    this.custCode = custCode;
  }

  public int getPreviousQuantity() {
    return previousQuantity;
  }

  public void setPreviousQuantity(int previousQuantity) {
    this.previousQuantity = previousQuantity;
  }

  public String getStockReasonId() {
    return stockReasonId;
  }

  public void setStockReasonId(String stockReasonId) {
    this.stockReasonId = stockReasonId;
  }

  public String getStockReasonText() {
    return stockReasonText;
  }

  public void setStockReasonText(String stockReasonText) {
    this.stockReasonText = stockReasonText;
  }

  public TBSCHEME getTbscheme() {
    return tbscheme;
  }

  public void setTbscheme(TBSCHEME tbscheme) {
    this.tbscheme = tbscheme;
  }

  public String getFocusBrandSku() {
    return this.focusBrandSku == null ? "" : this.focusBrandSku;
  }

  public void setFocusBrandSku(String focusBrandSku) {
    this.focusBrandSku = focusBrandSku;
  }

  public String getBrandLevelQtyTotal() {
    return brandLevelQtyTotal;
  }

  public void setBrandLevelQtyTotal(String brandLevelQtyTotal) {
    this.brandLevelQtyTotal = brandLevelQtyTotal;
  }

  public String getUOM() {
    return UOM;
  }

  public void setUOM(String UOM) {
    this.UOM = UOM;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public String getFocusBrand() {
    return focusBrand;
  }

  public void setFocusBrand(String focusBrand) {
    this.focusBrand = focusBrand;
  }

  public String getMinBrandQty() {
    return minBrandQty;
  }

  public void setMinBrandQty(String minBrandQty) {
    this.minBrandQty = minBrandQty;
  }
}
