/*
 * Shows meeting participants in a RecyclerView, one row per entry in a map of user id to Zoom user
 * info. Each bind copies the map's values into a list in key iteration order and reads the row's
 * user from it, marking the host and choosing mic and camera icons from audio and video status.
 * refreshUserInfo swaps in a new map and redraws every row.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.sdk.InMeetingUserInfo;

public class MyParticipantsListRecyclerViewAdapter extends RecyclerView.Adapter<MyParticipantsListRecyclerViewAdapter.ViewHolder> {
    Context context;
    /**
     * Source of truth for rows; refreshUserInfo replaces it, and getItemCount needs it to be
     * non-null.
     */
    HashMap<Long, InMeetingUserInfo> userInfoHashMapList;
    /**
     * Rebuilt from the map on every bind, so row order follows the map's key order at that moment.
     */
    ArrayList<InMeetingUserInfo> userInfoArrayList = new ArrayList<>();
    InMeetingUserInfo inMeetingUserInfo;
    /**
     * Hold the status of the row last bound and are overwritten on each bind.
     */
    boolean isMikeMuted = false;
    boolean isVideoUnMuted = false;

    public MyParticipantsListRecyclerViewAdapter(Context context, HashMap<Long, InMeetingUserInfo> userInfoHashMapList) {
        this.context = context;
        this.userInfoHashMapList = userInfoHashMapList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.userlist_show, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Clearing first keeps the list the same size as the map, so adapter positions stay in
        // range.
        userInfoArrayList.clear();

        if (userInfoHashMapList != null && userInfoHashMapList.size() > 0) {
            for (Long lId : userInfoHashMapList.keySet()) {
                inMeetingUserInfo = userInfoHashMapList.get(lId);
                userInfoArrayList.add(inMeetingUserInfo);
            }
        }
        if (userInfoArrayList != null && userInfoArrayList.size() > 0) {
            // Uses the holder's current adapter position rather than the position argument to pick
            // the user.
            if (userInfoArrayList.get(holder.getAdapterPosition()).getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST) {
                holder.participantNameTv.setText(userInfoArrayList.get(holder.getAdapterPosition()).getUserName() + "(Host)");
            } else {
                holder.participantNameTv.setText(userInfoArrayList.get(holder.getAdapterPosition()).getUserName());
            }
            // A muted user gets the mic-off icon.
            isMikeMuted = userInfoArrayList.get(holder.getAdapterPosition()).getAudioStatus().isMuted();
            // A user who is sending video gets the video-on icon.
            isVideoUnMuted = userInfoArrayList.get(holder.getAdapterPosition()).getVideoStatus().isSending();
            if (isMikeMuted) {
                holder.audioIconTv.setBackgroundResource(R.drawable.mic_off_black_icon);
            } else {
                holder.audioIconTv.setBackgroundResource(R.drawable.mic_on_black_icon);
            }
            if (isVideoUnMuted) {
                holder.videoIconTv.setBackgroundResource(R.drawable.video_on_black_icon);

            } else {
                holder.videoIconTv.setBackgroundResource(R.drawable.video_off_black_icon);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The toast fires on every count query while the map is empty, not just once.
        if(userInfoHashMapList.size()==0){
            Toast.makeText(context,"No participants in meeting",Toast.LENGTH_SHORT).show();
        }
        return userInfoHashMapList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView participantNameTv, audioIconTv, videoIconTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            participantNameTv = (TextView) itemView.findViewById(R.id.participantNameTv);
            audioIconTv = (TextView) itemView.findViewById(R.id.audioIconTv);

            videoIconTv = (TextView) itemView.findViewById(R.id.videoIconTv);


        }
    }

    /**
     * Takes the new map by reference; notifyDataSetChanged rebinds every row, and each bind
     * rebuilds the list from it.
     */
    public void refreshUserInfo(HashMap<Long, InMeetingUserInfo> userInfoHashMap) {
        this.userInfoHashMapList = userInfoHashMap;
        notifyDataSetChanged();
    }
}
