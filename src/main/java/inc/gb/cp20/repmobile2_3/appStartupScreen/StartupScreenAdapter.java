/*
 * Binds message records to the rows of a RecyclerView, using a web view for HTML messages and a
 * plain layout for the rest. On each bind it tells the host, through
 * MandatoryNotificationInterface, whether a mandatory attachment is still pending, and it writes
 * READSTATUS 'R' into TBDMS for rows that count as read. The host context must implement that
 * interface, and it is also used for fonts, database access and starting activities.
 * MyClickHandlers is set on every binding: it passes retry-download taps to the host and opens
 * downloaded attachments in an outside viewer app.
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.StartupscreenContentBinding;
import inc.gb.cp20.repmobile2_3.notification.ComposeMessageActivity;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StartupScreenAdapter extends RecyclerView.Adapter<StartupScreenAdapter.ViewHolder>  {

    Context mContext;

    private LayoutInflater layoutInflater;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds the most recently inflated row
     * binding; setScrollEnable works on that binding.
     */
    StartupscreenContentBinding startupscreenContentBinding;
    List<TBDMSG> startupScreenModelList;
    Typeface awesomefont,ioniconsFont;
    MandatoryNotificationInterface mandatoryNotificationInterface;
    boolean isfromNotification;

    /**
     * The context is cast to MandatoryNotificationInterface here, so a context that doesn't
     * implement it throws ClassCastException at construction. Both fonts are loaded from assets
     * once here rather than on every bind.
     */
    public StartupScreenAdapter(Context mContext, ArrayList<TBDMSG> startupScreenModelList,boolean isfromNotification) {
        this.mContext = mContext;
        this.startupScreenModelList = startupScreenModelList;
        awesomefont = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont=Typeface.createFromAsset(mContext.getAssets(),"ionicons.ttf");
        mandatoryNotificationInterface=(MandatoryNotificationInterface)mContext;
       this.isfromNotification=isfromNotification;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        startupscreenContentBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.startupscreen_content, viewGroup, false);
        return new ViewHolder(startupscreenContentBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final TBDMSG startupScreenModel = startupScreenModelList.get(i);
        // HTML is rendered only when the HTML flag equals "1", ignoring case; null, empty or any
        // other value uses the non-HTML layout.
        if (startupScreenModel.getHTML() != null && !startupScreenModel.getHTML().equalsIgnoreCase("") &&
                startupScreenModel.getHTML().equalsIgnoreCase("1")) {
            holder.startupscreenContentBinding.nonHtmlContentLayout.setVisibility(View.GONE);
            holder.startupscreenContentBinding.htmlContentLayout.setVisibility(View.VISIBLE);
            String mess = startupScreenModel.getMESSAGES();
            holder.startupscreenContentBinding.notifWebview.loadDataWithBaseURL(null, mess, "text/html", "UTF-8", null);
        }else {
        holder.startupscreenContentBinding.nonHtmlContentLayout.setVisibility(View.VISIBLE);
        holder.startupscreenContentBinding.htmlContentLayout.setVisibility(View.GONE);
        }
        holder.startupscreenContentBinding.setTbdmsg(startupScreenModel);
        holder.startupscreenContentBinding.setHandlers(new MyClickHandlers());
        holder.startupscreenContentBinding.imgBack.setTypeface(ioniconsFont);

        holder.startupscreenContentBinding.forwardBtn.setText(Utility.getMultiliguialText(mContext,"Forward"));
        // Holders are recycled, so the else branch must hide the container and clear the listener;
        // otherwise a row reused from an "M" item would keep a working Forward button.
        if (startupScreenModel.getNOTIFICATIONTYPE().equalsIgnoreCase("M")) {
            holder.startupscreenContentBinding.buttonContainer.setVisibility(View.VISIBLE);
            holder.startupscreenContentBinding.forwardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, ComposeMessageActivity.class);
                    intent.putExtra("model",startupScreenModel);
                    intent.putExtra("isFromStartupScreen",true);
                    mContext.startActivity(intent);
                    ((StartupScreenActivity)mContext).finish();
                }
            });
        } else {
            holder.startupscreenContentBinding.buttonContainer.setVisibility(View.GONE);
            holder.startupscreenContentBinding.forwardBtn.setOnClickListener(null);
        }
        holder.startupscreenContentBinding.textFromusername.setText(startupScreenModel.getDATA1());
        // The back icon is shown and wired only when the list was opened from a notification.
        if (isfromNotification){
            holder.startupscreenContentBinding.imgBack.setVisibility(View.VISIBLE);
            holder.startupscreenContentBinding.imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mandatoryNotificationInterface.finishNotificationActivity();
                }
            });
        }
        // keep the list from scrolling on while a mandatory attachment is not downloaded yet
        if (startupScreenModel.getMANDATORY_MSG() != null && !startupScreenModel.getMANDATORY_MSG().equalsIgnoreCase("") && startupScreenModel.getFILEUNIQNAME() != null && !startupScreenModel.getFILEUNIQNAME().equalsIgnoreCase("") && (startupScreenModel.getISDOWNLOADED() == null || startupScreenModel.getISDOWNLOADED().equalsIgnoreCase(""))) {
            // With MANDATORY_MSG "1", FILEUNIQNAME "a.pdf" and ISDOWNLOADED null, the call
            // receives false; once ISDOWNLOADED is set, the same row gives true.
            mandatoryNotificationInterface.removeRecycleViewScrollListener(false);
        } else {
            mandatoryNotificationInterface.removeRecycleViewScrollListener(true);
        }

        // Four cases mark the row read: MANDATORY_MSG empty; "0"; "1" with an empty FILEUNIQNAME;
        // or "1" with a file and ISDOWNLOADED "1". A null MANDATORY_MSG, or a "1" whose file isn't
        // downloaded yet, leaves READSTATUS unchanged. Because this runs on bind, showing a row
        // marks it read.
        if(startupScreenModel.getMANDATORY_MSG() != null && startupScreenModel.getMANDATORY_MSG().equalsIgnoreCase("")) {

            // now mark it as Read after reading.
            DatabaseOpenHelper.getDataBaseInstance(mContext).ExecuteQuery("UPDATE TBDMS SET READSTATUS = 'R' WHERE KEY_COL = '"+ String.valueOf(startupScreenModel.getKEY_COL()).replace("'", "''")+"' ");
        }else if(startupScreenModel.getMANDATORY_MSG() != null && startupScreenModel.getMANDATORY_MSG().equalsIgnoreCase("0")) {

            // now mark it as Read after reading.
            DatabaseOpenHelper.getDataBaseInstance(mContext).ExecuteQuery("UPDATE TBDMS SET READSTATUS = 'R' WHERE KEY_COL = '"+ String.valueOf(startupScreenModel.getKEY_COL()).replace("'", "''")+"' ");
        }else if(startupScreenModel.getMANDATORY_MSG() != null && startupScreenModel.getMANDATORY_MSG().equalsIgnoreCase("1") && startupScreenModel.getFILEUNIQNAME() != null &&startupScreenModel.getFILEUNIQNAME().equalsIgnoreCase("")) {

            // now mark it as Read after reading.
            DatabaseOpenHelper.getDataBaseInstance(mContext).ExecuteQuery("UPDATE TBDMS SET READSTATUS = 'R' WHERE KEY_COL = '"+ String.valueOf(startupScreenModel.getKEY_COL()).replace("'", "''")+"' ");
        }else if(startupScreenModel.getMANDATORY_MSG() != null && startupScreenModel.getMANDATORY_MSG().equalsIgnoreCase("1") && startupScreenModel.getFILEUNIQNAME() != null  &&!startupScreenModel.getFILEUNIQNAME().equalsIgnoreCase("")  && startupScreenModel.getISDOWNLOADED() != null && startupScreenModel.getISDOWNLOADED().equalsIgnoreCase("1")) {

            // now mark it as Read after reading.
            DatabaseOpenHelper.getDataBaseInstance(mContext).ExecuteQuery("UPDATE TBDMS SET READSTATUS = 'R' WHERE KEY_COL = '"+ String.valueOf(startupScreenModel.getKEY_COL()).replace("'", "''")+"' ");
        }

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return startupScreenModelList!=null?startupScreenModelList.size():0;
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach its views without searching for
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        StartupscreenContentBinding startupscreenContentBinding;
        public ViewHolder(StartupscreenContentBinding startupscreenContentBinding) {
            super(startupscreenContentBinding.getRoot());
            this.startupscreenContentBinding = startupscreenContentBinding;
        }
    }
    /**
     * An instance is set as the handlers variable on each binding, so the layout calls these
     * methods with the view and the bound record.
     */
    public class MyClickHandlers {

        public  void onFabClicked(View v, TBDMSG detailModel){
            if (Connectivity.isConnected(mContext)) {
                // The position comes from indexOf, which matches by equals; a record no longer in
                // the list gives -1.
                mandatoryNotificationInterface.OnretryClickDownload(detailModel,startupScreenModelList.indexOf(detailModel));
            }else {
                // With no connection, the host is not called and only a warning dialog appears.
                Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext,"Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);

            }
        }
        public  void onImageClicked(View v, TBDMSG detailmodel){
            // An attachment opens only when both CONTENTTYPE and ISDOWNLOADED are non-empty;
            // otherwise the tap does nothing.
            if (detailmodel.getCONTENTTYPE() != null && !detailmodel.getCONTENTTYPE().equalsIgnoreCase("") && (detailmodel.getISDOWNLOADED()!=null && !detailmodel.getISDOWNLOADED().equalsIgnoreCase(""))) {
                try {
                    Uri path=null;

                    // The file name is derived from FILEUNIQNAME, and external storage is checked
                    // first, before the app's internal files directory.
                    String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AttachmentPhyzii/" + Utility.getFileUniqueNameFromURL(detailmodel.getFILEUNIQNAME());
                    File file = new File(localPath);
                    Intent filetype = new Intent(Intent.ACTION_VIEW);

                        if (file.exists()) {

                            // From API 24 on, a content URI from FileProvider is used, since a
                            // file URI can't be handed to another app there; older versions use
                            // the file URI directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                path = FileProvider.getUriForFile(mContext,
                                        "inc.gb.cp20.repmobile2_3.provider",
                                        file);
                            } else {
                                path = Uri.fromFile(file);
                            }
                            // The MIME type is found from the URI's extension, so ".../report.pdf"
                            // gives "pdf" and then "application/pdf"; an unknown extension gives a
                            // null type.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(path.toString());
                            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                            // The read grant lets the receiving viewer open the content URI.
                            filetype.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            filetype.setDataAndType(path, mimetype);
                            mContext.startActivity(filetype);
                        } else {
                            // fall back to the app's internal storage
                            localPath = mContext.getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/" + Utility.getFileUniqueNameFromURL(detailmodel.getFILEUNIQNAME());
                            file = new File(localPath);
                            if (file.exists()) {

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Here the provider authority is built from the package name,
                                    // unlike the fixed authority string used for external storage.
                                    path = FileProvider.getUriForFile(mContext,
                                            mContext.getPackageName() + ".provider",
                                            file);
                                } else {
                                    path = Uri.fromFile(file);
                                }

                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                String extension = MimeTypeMap.getFileExtensionFromUrl(path.toString());
                                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                intent.setDataAndType(path, mimetype);
                                mContext.startActivity(intent);
                            } else {
                                // This error appears when neither location holds the file.
                                Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext,"Media File does not exist."), SweetAlertDialog.ERROR_TYPE);

                            }
                        }

                }catch (ActivityNotFoundException ex) {
                    // This is raised by startActivity when no installed app handles the type. Any
                    // other failure is only printed to the log.
                    Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext,"Please download compatible app to view this file."), SweetAlertDialog.ERROR_TYPE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

     public void setScrollEnable() {
        // Stops the parent views of that binding's scroll view from intercepting its touch events,
        // so the scroll view keeps the gesture.
        startupscreenContentBinding.scrollBar.requestDisallowInterceptTouchEvent(true);
    }

    public void refreshList(List<TBDMSG> startupScreenModelList){
        this.startupScreenModelList=startupScreenModelList;
        // This rebinds every visible row, which again runs the read-status updates and the
        // scroll-listener callbacks for each one.
        notifyDataSetChanged();
    }

}
