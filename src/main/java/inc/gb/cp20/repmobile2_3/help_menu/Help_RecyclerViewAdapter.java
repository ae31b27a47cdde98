/*
 * Shows help entries as rows with name, zone and an icon chosen by type. Tapping the row or the
 * name runs helpItemClick, which opens an email send for TYPE "1" and the dialer for every other
 * type, but only when the SIM is ready. Long-pressing the name copies it to the clipboard. The
 * context passed in is used for system services and to start activities.
 */
package inc.gb.cp20.repmobile2_3.help_menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import inc.gb.cp20.repmobile2_3.R;

import java.util.List;

public class Help_RecyclerViewAdapter extends RecyclerView.Adapter<Help_RecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    List<HelpMenuPOJO> menuMenuList;

    public Help_RecyclerViewAdapter(Context context, List<HelpMenuPOJO> menuMenuList) {
        this.context = context;
        this.menuMenuList = menuMenuList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_menu_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the listeners below can capture it. The listeners are reset on every
        // bind, so a recycled holder always acts on its current entry.
        final HelpMenuPOJO helpMenuPOJOList = menuMenuList.get(position);
        holder.helpMenuText.setText(helpMenuPOJOList.getDET_NAME());
        holder.helpMenuZone.setText(helpMenuPOJOList.getDET_ZONE());
        // Uses the same TYPE "1" test as helpItemClick and HelpActivity.getData, so an entry's
        // icon matches the action it triggers.
        if (helpMenuPOJOList.getTYPE().equalsIgnoreCase("1")) {
            holder.helpMenuImage.setImageResource(R.drawable.help_mail);
        } else{
            holder.helpMenuImage.setImageResource(R.drawable.help_call);
        }
        holder.helpMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpItemClick(helpMenuPOJOList);

            }
        });
        // The long-click listener makes the name view consume touches, so it needs its own click
        // listener to give taps on it the same action as the row.
        holder.helpMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpItemClick(helpMenuPOJOList);

            }
        });
        holder.helpMenuText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a non-empty name is copied. Returning true marks the long press as
                // consumed, so no click follows it.
                if (helpMenuPOJOList.getDET_NAME().length() > 0) {
                    // The copied text is the untrimmed name, under the clip label "label".
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", helpMenuPOJOList.getDET_NAME());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(v,"Text Copied to Clipboard",Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        if (menuMenuList != null) {
            return menuMenuList.size();
        }
        return 0;
    }

    /**
     * Looks up the four row views once, when the holder is created, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView helpMenuText, helpMenuZone;
        ImageView helpMenuImage;
        LinearLayout helpMenuItem;

        public ViewHolder(View itemView) {
            super(itemView);
            helpMenuText = itemView.findViewById(R.id.help_menu_text);
            helpMenuZone = itemView.findViewById(R.id.help_menu_zone);
            helpMenuImage = itemView.findViewById(R.id.helpmenu_image);
            helpMenuItem = itemView.findViewById(R.id.help_menu_item);


        }
    }

    /**
     * Returns false when the service is missing or the SIM state is anything other than ready, for
     * example when no SIM is inserted.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private void helpItemClick(HelpMenuPOJO helpMenuPOJOList) {
        if (helpMenuPOJOList.getTYPE().equalsIgnoreCase("1")) {
            // Sends a plain-text share with a one-element EXTRA_EMAIL array holding the trimmed
            // name as the recipient.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{helpMenuPOJOList.getDET_NAME().trim()});
            context.startActivity(intent);
        } else {
            if (isTelephonyEnabled()) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // For example, " 12345 " becomes "tel:12345".
                intent.setData(Uri.parse("tel:" + helpMenuPOJOList.getDET_NAME().trim()));
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Call Features Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
