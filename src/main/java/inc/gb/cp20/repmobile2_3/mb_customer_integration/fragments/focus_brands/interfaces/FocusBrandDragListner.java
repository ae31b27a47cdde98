/*
 * Handles drops on the focus-brand screen by moving HistoryRCPAResponseDO entries between the
 * selected and all-brand lists, or by reordering within one list. The dragged item view arrives as
 * the drag event's local state. Its parent RecyclerView tells which list it came from, and its
 * child index plus the first visible position gives its list index. The drop target's parent
 * decides the destination: a RecyclerView inserts at the target item's position, while a
 * RelativeLayout appends to the selected list. After each change both lists go to OnDragListener,
 * which is left to refresh the adapters.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.interfaces;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;

import java.util.ArrayList;
import java.util.List;

public class FocusBrandDragListner implements View.OnDragListener {
    Context context;
    /**
     * Mutated in place and shared with the adapters that created this listener. On the
     * RelativeLayout path a null value is replaced with a new list held only here and in the
     * callback.
     */
    ArrayList<HistoryRCPAResponseDO> selectedBrandList;
    List<HistoryRCPAResponseDO> allBrandList;
    private OnDragListener dragListener;

    public FocusBrandDragListner(Context context, ArrayList<HistoryRCPAResponseDO> selectedBrandList, List<HistoryRCPAResponseDO> allBrandList, OnDragListener dragListener) {
        this.context = context;
        this.selectedBrandList = selectedBrandList;
        this.allBrandList = allBrandList;
        this.dragListener = dragListener;
    }


    @Override
    public boolean onDrag(View view, DragEvent event) {

        // Prints each action code to standard output.
        System.out.println("event" + event.getAction());

        // Drop events move the brand between the lists
        switch (event.getAction()) {
            // Drag end needs no work, because the lists were already changed on drop.
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DROP:

                // view is the item the brand was dropped on, and its parent identifies the target
                // container.
                ViewGroup dest = (ViewGroup) view.getParent();
                if (dest instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) dest;
                    // Tag "1" marks the selected brands list, tag "2" the all brands list
                    if (dest.getTag().equals("1")) {
                        // Child index counts only attached views, so adding the first visible
                        // adapter position turns it into a list index. For example, with first
                        // visible 6, a drop on the third child (index 2) gives dropIndex 8.
                        int scrolledIndex = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                        int dropIndex = dest.indexOfChild(view) + scrolledIndex;
                        View draggedView = (View) event.getLocalState();


                        // -1 means the dragged view is not a child of the target RecyclerView, so
                        // it came from the other list, here the all-brand list.
                        if (dest.indexOfChild(draggedView) == -1) {

                            rv = (RecyclerView) draggedView.getParent();

                            // The source list can be scrolled differently, so its own first
                            // visible position is used for the drag index.
                            scrolledIndex = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                            int dragIndex = rv.indexOfChild(draggedView) + scrolledIndex;


                            HistoryRCPAResponseDO item = allBrandList.get(dragIndex);

                            boolean duplicate = false;

                            // Brands are compared by brand code. A match leaves both lists
                            // unchanged and shows a toast instead.
                            for (int i = 0; i < selectedBrandList.size(); i++) {

                                if (selectedBrandList.get(i).getBrandcode().equals(item.getBrandcode())) {

                                    duplicate = true;
                                    break;
                                }
                            }

                            if (duplicate) {

                                Toast.makeText(context,"You cannot drop the same brand again", Toast.LENGTH_SHORT).show();

                            } else {
                                // The item is removed from the all list and inserted into the
                                // selected list at dropIndex. dropIndex must lie between 0 and the
                                // selected list size, or add throws.
                                allBrandList.remove(dragIndex);

                                selectedBrandList.add(dropIndex, item);

                                if (dragListener != null)
                                    dragListener.onDrag(selectedBrandList, allBrandList);
                            }
                        } else {

                            // For a reorder within one list, both indices use the target's scroll
                            // offset, because source and target are the same RecyclerView.
                            int dragIndex = scrolledIndex + dest.indexOfChild(draggedView);

                            HistoryRCPAResponseDO item = selectedBrandList.get(dragIndex);
                            // Removing before inserting shifts later items left. For example,
                            // [A,B,C] with drag 0 and drop 2 becomes [B,C] after the remove, then
                            // [B,C,A] after inserting at 2.
                            selectedBrandList.remove(dragIndex);
                            selectedBrandList.add(dropIndex, item);
                            if (dragListener != null)
                                dragListener.onDrag(selectedBrandList, allBrandList);
                        }
                    } else if (dest.getTag().equals("2")) {

                        int scrolledIndex = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                        int dropIndex = dest.indexOfChild(view) + scrolledIndex;
                        View draggedView = (View) event.getLocalState();


                        // The brand was dragged from the selected list into the all list, and this
                        // direction has no duplicate check.
                        if (dest.indexOfChild(draggedView) == -1) {

                            rv = (RecyclerView) draggedView.getParent();

                            scrolledIndex = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                            int dragIndex = rv.indexOfChild(draggedView) + scrolledIndex;

                            HistoryRCPAResponseDO item = selectedBrandList.get(dragIndex);
                            selectedBrandList.remove(dragIndex);

                            allBrandList.add(dropIndex, item);
                            if (dragListener != null)
                                dragListener.onDrag(selectedBrandList, allBrandList);
                        } else {

                            int dragIndex = scrolledIndex + dest.indexOfChild(draggedView);

                            HistoryRCPAResponseDO item = allBrandList.get(dragIndex);
                            allBrandList.remove(dragIndex);
                            allBrandList.add(dropIndex, item);
                            if (dragListener != null)
                                dragListener.onDrag(selectedBrandList, allBrandList);
                        }
                    }
                } else if (dest instanceof RelativeLayout) {

                    RelativeLayout rl = (RelativeLayout) dest;

                    // The layout's second child (index 1) is taken as the RecyclerView, and it is
                    // only used when the dragged item does not come from list "2".
                    RecyclerView rv = (RecyclerView) rl.getChildAt(1);


                    View draggedView = (View) event.getLocalState();


                    // The source is found from the dragged view's parent, which is cast to a
                    // RecyclerView with a GridLayoutManager.
                    ViewGroup parent = (ViewGroup) draggedView.getParent();
                    int scrolledIndex = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).findFirstVisibleItemPosition();


                    // A brand coming from the all list is appended to the selected list unless its
                    // code is already there.
                    if (parent.getTag().equals("2")) {


                        int dragIndex = scrolledIndex + parent.indexOfChild(draggedView);

                        HistoryRCPAResponseDO item = allBrandList.get(dragIndex);

                        boolean duplicate = false;

                        // A null selected list counts as having no duplicates.
                        if (selectedBrandList != null) {
                            for (int i = 0; i < selectedBrandList.size(); i++) {

                                if (selectedBrandList.get(i).getBrandcode().equals(item.getBrandcode())) {

                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                        if (duplicate) {

                            Toast.makeText(context,"You cannot drop the same brand again", Toast.LENGTH_SHORT).show();

                        } else {
                            allBrandList.remove(dragIndex);

                            if (selectedBrandList == null)
                                selectedBrandList = new ArrayList<>();
                            selectedBrandList.add(item);
                            if (dragListener != null)
                                dragListener.onDrag(selectedBrandList, allBrandList);
                        }
                    } else {

                        // Any other source is treated as the selected list, and the brand moves to
                        // its end.
                        int dragIndex = scrolledIndex + rv.indexOfChild(draggedView);

                        HistoryRCPAResponseDO item = selectedBrandList.get(dragIndex);
                        // Appending first keeps dragIndex pointing at the original, which the
                        // remove then takes out. For example, [A,B,C] with dragIndex 0 becomes
                        // [A,B,C,A], then [B,C,A].
                        selectedBrandList.add(selectedBrandList.size(), item);
                        selectedBrandList.remove(dragIndex);
                        if (dragListener != null)
                            dragListener.onDrag(selectedBrandList, allBrandList);
                    }
                }

                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps the view receiving
        // events for the rest of the drag and reports drops as handled.
        return true;
    }

}
