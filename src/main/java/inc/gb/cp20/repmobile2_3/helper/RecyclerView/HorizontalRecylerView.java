/*
 * Each call builds one horizontal RecyclerView. getBrands queries the database once and copies
 * every TBBRAND column into a model, and BrandCardAdapter binds those models to inflated
 * detailing_brand_card views. The brand list is fixed when the adapter is built, so a new search
 * or category needs a new instance. Every bind resets the card's popup list, because a recycled
 * holder may still show the list opened for another brand.
 */
package inc.gb.cp20.repmobile2_3.helper.RecyclerView;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;

/**
 * One row of the detailing landing screen: the detailing brands (TBBRAND rows with COL12 '102')
 * of one category (COL0) as cards in a sideways-scrolling list. A card shows the brand name
 * (COL2), its page and reference counts (COL5, COL9) and the pages still to download (COL10, with
 * a Download button when above 0). The card's taps go to the RecyclerViewClickListener: the name
 * to onItemClick, Download to onRetryClick, Pages and References to onPageClick and onRefClick,
 * which fill the card's list (child 7, cleared first) and show it with its close button
 * (child 9).
 */
public class HorizontalRecylerView {

    private final Context context;
    /**
     * categoryName is only displayed on each card. categoryCode is what filters the query.
     */
    private final String categoryName;
    private final String categoryCode;
    private final String searchText;
    /**
     * Every card tap calls this listener without a null check, so it has to be set.
     */
    private final RecyclerViewClickListener listener;
    private final String appendQuery;

    /**
     * @param searchText  when not empty, only brands whose name (COL2) contains it
     * @param appendQuery more SQL conditions, appended as given (may be "")
     */
    public HorizontalRecylerView(Context context, String categoryName, String categoryCode, String searchText,
                                 RecyclerViewClickListener listener, String appendQuery) {
        this.context = context;
        this.categoryName = categoryName;
        this.categoryCode = categoryCode;
        this.searchText = searchText;
        this.listener = listener;
        this.appendQuery = appendQuery;
    }

    /**
     * Builds the row. The fragment manager of the host is not needed by the cards.
     */
    public RecyclerView getHorizontalRecylerView(FragmentManager fragmentManager) {
        // A new RecyclerView is made on each call, and the brands are read synchronously on the
        // calling thread before it is returned.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new BrandCardAdapter(getBrands()));
        return recyclerView;
    }

    private List<TBBRAND> getBrands() {
        List<TBBRAND> brands = new ArrayList<>();
        List<String> args = new ArrayList<>();
        // The category code is a bound argument, so its text never changes the SQL.
        String query = "SELECT * FROM " + DatabaseOpenHelper.TBBRAND + " WHERE COL12 = '102' AND COL0 = ?";
        args.add(categoryCode);
        // A null or empty search adds no name filter. Otherwise the text is wrapped as %text%, so
        // "ab" matches any name containing ab. SQLite LIKE still treats a % or _ inside the text
        // as a wildcard.
        if (searchText != null && !searchText.isEmpty()) {
            query += " AND COL2 LIKE ?";
            args.add("%" + searchText + "%");
        }
        // The extra conditions follow after one space. Null counts as none, so the query may end
        // in a space, which SQLite ignores.
        query += " " + (appendQuery == null ? "" : appendQuery);
        Cursor cursor = null;
        try {
            // The arguments go in the order they were added, which matches the ? placeholders:
            // category first, then the search pattern.
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args.toArray(new String[0]));
            // A fresh cursor starts before the first row, so moveToNext reads every row, and an
            // empty result leaves the list empty.
            while (cursor.moveToNext()) {
                TBBRAND brand = new TBBRAND();
                brand.setCOL0(value(cursor, "COL0"));
                brand.setCOL1(value(cursor, "COL1"));
                brand.setCOL2(value(cursor, "COL2"));
                brand.setCOL3(value(cursor, "COL3"));
                brand.setCOL4(value(cursor, "COL4"));
                brand.setCOL5(value(cursor, "COL5"));
                brand.setCOL6(value(cursor, "COL6"));
                brand.setCOL7(value(cursor, "COL7"));
                brand.setCOL8(value(cursor, "COL8"));
                brand.setCOL9(value(cursor, "COL9"));
                brand.setCOL10(value(cursor, "COL10"));
                brand.setCOL11(value(cursor, "COL11"));
                brand.setCOL12(value(cursor, "COL12"));
                brand.setCOL13(value(cursor, "COL13"));
                brand.setCOL14(value(cursor, "COL14"));
                brand.setCOL15(value(cursor, "COL15"));
                brand.setCOL16(value(cursor, "COL16"));
                brand.setBU(value(cursor, "BU"));
                brand.setTASKFORCE(value(cursor, "TASKFORCE"));
                brands.add(brand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both paths. It stays null when rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return brands;
    }

    /** The column's text, or "" when the column is missing or null. */
    private static String value(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a column that is not in the result set. The model then gets
        // "" instead of null, so later setText and count calls never see null.
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /**
     * value never returns null, so this only sees text. "" and "3.0" both fail to parse and give
     * 0, and " 4 " gives 4 after trim.
     */
    private static int count(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class BrandCardAdapter extends RecyclerView.Adapter<BrandCardAdapter.CardHolder> {

        private final List<TBBRAND> brands;

        BrandCardAdapter(List<TBBRAND> brands) {
            this.brands = brands;
        }

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the card itself.
            return new CardHolder(LayoutInflater.from(context).inflate(R.layout.detailing_brand_card, parent, false));
        }

        @Override
        public void onBindViewHolder(final CardHolder holder, int position) {
            final TBBRAND brand = brands.get(position);
            holder.name.setText(brand.getCOL2());
            // The raw column text goes into the format strings, so a missing count shows as empty
            // text rather than 0.
            holder.pagesCount.setText(context.getString(R.string.brand_card_pages_count, brand.getCOL5()));
            holder.refsCount.setText(context.getString(R.string.brand_card_refs_count, brand.getCOL9()));
            // One flag drives both the label and the Download button. For example, COL10 "2" shows
            // both, while "0" or "" hides both. The label text is set even when it is hidden.
            boolean pending = count(brand.getCOL10()) > 0;
            holder.pending.setText(context.getString(R.string.brand_card_pending, brand.getCOL10()));
            holder.pending.setVisibility(pending ? View.VISIBLE : View.GONE);
            holder.retry.setVisibility(pending ? View.VISIBLE : View.GONE);
            holder.category.setText(categoryName);
            // This runs on every bind so that a recycled holder does not keep a list opened for an
            // earlier brand.
            holder.closeList();

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects moves since binding. It is
                    // RecyclerView.NO_POSITION (-1) while the item is being removed.
                    listener.onItemClick(brand, v, holder.getAdapterPosition());
                }
            });
            holder.retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRetryClick(brand, v, holder.getAdapterPosition());
                }
            });
            holder.pages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is emptied before the listener fills it, so switching from Pages to
                    // References never mixes their entries.
                    holder.list.removeAllViews();
                    listener.onPageClick(brand, v, holder.getAdapterPosition(), holder.list, 7, holder.scroll, (TextView) v);
                }
            });
            holder.refs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.list.removeAllViews();
                    listener.onRefClick(brand, v, holder.getAdapterPosition(), holder.list, 7, holder.scroll, (TextView) v);
                }
            });
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button runs the same reset as a fresh bind.
                    holder.closeList();
                }
            });
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            /**
             * All views are looked up once per holder. The card layout must contain every id,
             * because bind uses them without null checks.
             */
            final TextView name, pagesCount, refsCount, pending, pages, refs, retry, category, close;
            final ScrollView scroll;
            final RelativeLayout list;

            CardHolder(View card) {
                super(card);
                name = card.findViewById(R.id.brand_card_name);
                pagesCount = card.findViewById(R.id.brand_card_pages_count);
                refsCount = card.findViewById(R.id.brand_card_refs_count);
                pending = card.findViewById(R.id.brand_card_pending);
                pages = card.findViewById(R.id.brand_card_pages);
                refs = card.findViewById(R.id.brand_card_refs);
                retry = card.findViewById(R.id.brand_card_retry);
                scroll = card.findViewById(R.id.brand_card_list_scroll);
                list = card.findViewById(R.id.brand_card_list);
                category = card.findViewById(R.id.brand_card_category);
                close = card.findViewById(R.id.brand_card_close);
            }

            /**
             * Clearing the list and hiding its scroll view and close button together keeps the
             * three in step.
             */
            void closeList() {
                list.removeAllViews();
                scroll.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        }
    }
}
