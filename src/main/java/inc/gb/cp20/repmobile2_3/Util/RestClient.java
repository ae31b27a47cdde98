/*
 * Declares, as a Retrofit interface nested in RestClient, every server call the app makes. Each
 * method is a POST whose path is the exact string in its annotation, here always equal to the
 * method name; the argument is serialized as the JSON body and the reply is deserialized into the
 * declared type. Calls are only described here: Utility obtains the implementation from
 * RetrofitInitialization.getRetrofitInstance and enqueues them. Renaming a Java method changes
 * nothing on the wire, but changing an annotation string changes the endpoint called.
 */
package inc.gb.cp20.repmobile2_3.Util;

import java.util.ArrayList;
import java.util.List;

import inc.gb.cp20.repmobile2_3.ChangePwd.ChangePasswordRequest;
import inc.gb.cp20.repmobile2_3.ChangePwd.ChangePasswordResponse;
import inc.gb.cp20.repmobile2_3.Configure.LoginRequest;
import inc.gb.cp20.repmobile2_3.Configure.LoginResponse;
import inc.gb.cp20.repmobile2_3.Models.ACKTAG;
import inc.gb.cp20.repmobile2_3.Models.ActionPointReplyResponse;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesReq;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesRes;
import inc.gb.cp20.repmobile2_3.Models.CNTACKPOJO;
import inc.gb.cp20.repmobile2_3.Models.CVR;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagResponseObject;
import inc.gb.cp20.repmobile2_3.Models.ContainerPOJO;
import inc.gb.cp20.repmobile2_3.Models.DISCLAMERDATAREQUEST;
import inc.gb.cp20.repmobile2_3.Models.DeviceDetailRequestObject;
import inc.gb.cp20.repmobile2_3.Models.DeviceDetailResponseObject;
import inc.gb.cp20.repmobile2_3.Models.DisclaimerResponse;
import inc.gb.cp20.repmobile2_3.Models.GETSURVEYPARTYLIST;
import inc.gb.cp20.repmobile2_3.Models.GetCallDeviationDataRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetCallDeviationDataResponseObject;
import inc.gb.cp20.repmobile2_3.Models.GetDeviationDataRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.GetMessageRequest;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObjectJointCall;
import inc.gb.cp20.repmobile2_3.Models.GetReferenceRequest;
import inc.gb.cp20.repmobile2_3.Models.GetReferencedDataResponse;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.Models.JointCallReportingRequest;
import inc.gb.cp20.repmobile2_3.Models.JointCallReportingResponse;
import inc.gb.cp20.repmobile2_3.Models.LEAVEReq;
import inc.gb.cp20.repmobile2_3.Models.LEAVERes;
import inc.gb.cp20.repmobile2_3.Models.NextCallModel;
import inc.gb.cp20.repmobile2_3.Models.NextCallResponse;
import inc.gb.cp20.repmobile2_3.Models.OutputPOJO;
import inc.gb.cp20.repmobile2_3.Models.ReqCVR;
import inc.gb.cp20.repmobile2_3.Models.SUBMITDISCALMERREQUEST;
import inc.gb.cp20.repmobile2_3.Models.SURVEYPARTY;
import inc.gb.cp20.repmobile2_3.Models.ServerStatusRequest;
import inc.gb.cp20.repmobile2_3.Models.ShowNextCallDataRequest;
import inc.gb.cp20.repmobile2_3.Models.SkipReschedule;
import inc.gb.cp20.repmobile2_3.Models.SyncDataOut;
import inc.gb.cp20.repmobile2_3.Models.SyncDetailingAckPOJO;
import inc.gb.cp20.repmobile2_3.Models.SyncIp;
import inc.gb.cp20.repmobile2_3.Models.TAG;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TablesConfig;
import inc.gb.cp20.repmobile2_3.Models.TagCustomer;
import inc.gb.cp20.repmobile2_3.Models.TagCustomerResp;
import inc.gb.cp20.repmobile2_3.Models.ZoomInvitationModel;
import inc.gb.cp20.repmobile2_3.Models.ZoomLoginDataModel;
import inc.gb.cp20.repmobile2_3.Models.ZoomRemoteDataModel;
import inc.gb.cp20.repmobile2_3.Models.ZoomRemoteDataResponse;
import inc.gb.cp20.repmobile2_3.consent.ConsentSignatureRequest;
import inc.gb.cp20.repmobile2_3.consent.ConsentSignatureResponse;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.EditProfile;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryDatesResponse;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryOnlineDateDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistorySummary;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.ShortHistoryResponseDO;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AcceptRejectResp;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AddCustomerRequestPojo;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AddCustomerResp;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AppRejRecordPojo;
import inc.gb.cp20.repmobile2_3.notification.Approval;
import inc.gb.cp20.repmobile2_3.notification.ApprovalReq;
import inc.gb.cp20.repmobile2_3.notification.RegID;
import inc.gb.cp20.repmobile2_3.notification.RegResponse;
import inc.gb.cp20.repmobile2_3.notification.SendMessage;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderUpdateRequest;
import inc.gb.cp20.repmobile2_3.order_module.model.PREVIOUSORDERMODEL;
import inc.gb.cp20.repmobile2_3.sample_sync.AckPrcData;
import inc.gb.cp20.repmobile2_3.sample_sync.ProcessDataOutputDO;
import inc.gb.cp20.repmobile2_3.sample_sync.SampleInputPOJO;
import inc.gb.cp20.repmobile2_3.sample_sync.SampleOutputPOJO;
import inc.gb.phyziicrmblue.Models.IRCSFPOJO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server calls. Each is a POST of a JSON body to a path equal to the method name;
 * EncryptionInterceptor sends it to the BASE_URL preference plus that path.
 */
public class RestClient {

    /**
     * Retrofit generates the implementation from these annotations; each method returns an
     * unexecuted Call that the caller runs once, with enqueue for a callback or execute for a
     * blocking result.
     */
    public interface GitApiInterface {

        // Login and configuration
        @POST("Login")
        Call<LoginResponse> Login(@Body LoginRequest body);

        /**
         * ChangePassword, like Login before it, exchanges request and reply types from its own
         * feature package rather than from Models.
         */
        @POST("ChangePassword")
        Call<ChangePasswordResponse> ChangePassword(@Body ChangePasswordRequest body);

        /**
         * The device detail request and reply are a matched pair of types, and the reply is read
         * as a single object, not a list.
         */
        @POST("callDeviceDetail")
        Call<DeviceDetailResponseObject> callDeviceDetail(@Body DeviceDetailRequestObject body);

        /**
         * The disclaimer is fetched with callGetDisclaimer and accepted with callSubmitDisclaimer,
         * whose reply is the generic OutputPOJO that several other calls also use.
         */
        @POST("callGetDisclaimer")
        Call<DisclaimerResponse> callGetDisclaimer(@Body DISCLAMERDATAREQUEST body);

        @POST("callSubmitDisclaimer")
        Call<OutputPOJO> callSubmitDisclaimer(@Body SUBMITDISCALMERREQUEST body);

        // Download sync
        @POST("CallCVR")
        Call<CVR> CallCVR(@Body ReqCVR body);

        /**
         * The reply is a TablesConfig of whole tables; Utility.dataInsert replaces each named
         * local table with its rows, and Utility.ChkAcknowledgeTag builds the ACKTAG body that
         * goes to CallACK.
         */
        @POST("CallTagDownload")
        Call<TablesConfig> CallTagDownload(@Body TAG body);

        /**
         * Request and reply share the ACKTAG type: the success and fail tag lists go out and the
         * reply is parsed back into the same shape.
         */
        @POST("CallACK")
        Call<ACKTAG> CallACK(@Body ACKTAG body);

        /**
         * The reply is a JSON array, so the declared type is a List; the request type comes from a
         * different package than the other models.
         */
        @POST("downloadContentUrl")
        Call<List<IRCSFResponsePOJO>> downloadContentUrl(@Body IRCSFPOJO body);

        /**
         * The reply is declared as a plain String, so how its body is read depends on the
         * converters installed in the Retrofit instance.
         */
        @POST("contentAcknowledge")
        Call<String> contentAcknowledge(@Body CNTACKPOJO body);

        // Upload sync
        @POST("uploadContainerData")
        Call<List<OutputPOJO>> uploadContainerData(@Body List<ContainerPOJO> body);

        /**
         * The path keeps the method name's spelling exactly; correcting the spelling inside the
         * annotation would call a different URL.
         */
        @POST("CallSyncForNewDetalingDataSumit")
        Call<List<SyncDataOut>> CallSyncForNewDetalingDataSumit(@Body SyncIp body);

        /**
         * The body is itself a list, sent as a JSON array, and the reply is a list of the same
         * element type.
         */
        @POST("CallSyncDetailingAcknowledge")
        Call<List<SyncDetailingAckPOJO>> CallSyncDetailingAcknowledge(@Body List<SyncDetailingAckPOJO> body);

        /**
         * Both deviation calls reply with GetCallDeviationDataResponseObject while taking
         * different request types, so one reply parser serves both.
         */
        @POST("CallgetCallDeviationData")
        Call<GetCallDeviationDataResponseObject> CallgetCallDeviationData(@Body GetCallDeviationDataRequestObject body);

        @POST("CallgetDeviationData")
        Call<GetCallDeviationDataResponseObject> CallgetDeviationData(@Body GetDeviationDataRequestObject body);

        /**
         * The reply is mapped by ZoomRemoteDataResponse, whose ResultSet.msg callers read.
         */
        @POST("callZoomRemoteData")
        Call<ZoomRemoteDataResponse> callZoomRemoteData(@Body ZoomRemoteDataModel body);

        /**
         * callSubmitData and callSendProcessData send the same SampleInputPOJO but reply with
         * different types: one object here, an ArrayList there.
         */
        @POST("callSubmitData")
        Call<SampleOutputPOJO> callSubmitData(@Body SampleInputPOJO body);

        /**
         * Same reply type as callSubmitData, but the body is a ready-made String; the installed
         * converter decides how that text is written out.
         */
        @POST("callSubmitData1")
        Call<SampleOutputPOJO> callSubmitData1(@Body String body);

        @POST("callSendProcessData")
        Call<ArrayList<ProcessDataOutputDO>> callSendProcessData(@Body SampleInputPOJO body);

        /**
         * AckPrcData goes out and comes back as the same type.
         */
        @POST("callAckProData")
        Call<AckPrcData> callAckProData(@Body AckPrcData body);

        /**
         * The reply is declared as ArrayList rather than List; Gson fills either from a JSON
         * array.
         */
        @POST("callGetSurveyPartyList")
        Call<ArrayList<SURVEYPARTY>> callGetSurveyPartyList(@Body GETSURVEYPARTYLIST body);

        @POST("callGetOrderUpdate")
        Call<ArrayList<PREVIOUSORDERMODEL>> callGetOrderUpdate(@Body OrderUpdateRequest body);

        // Messages, notifications and approvals
        @POST("callGetReference")
        Call<GetReferencedDataResponse> callGetReference(@Body GetReferenceRequest body);

        /**
         * Same reply type as callGetReference, and Utility.storeReference saves messages from
         * either; Utility sends both with the highest local TBDMS _id as the entry number.
         */
        @POST("callGetMessages")
        Call<GetReferencedDataResponse> callGetMessages(@Body GetMessageRequest body);

        /**
         * Status updates and sent messages both get the generic OutputPOJO reply.
         */
        @POST("callUpdateMessageStatus")
        Call<OutputPOJO> callUpdateMessageStatus(@Body ServerStatusRequest body);

        @POST("callSendMessage")
        Call<OutputPOJO> callSendMessage(@Body SendMessage body);

        /**
         * Registration and the notification flag update share the RegID request and RegResponse
         * reply.
         */
        @POST("callNotificationReg")
        Call<RegResponse> callNotificationReg(@Body RegID body);

        @POST("callUPdateNotificationFlag")
        Call<RegResponse> callUPdateNotificationFlag(@Body RegID body);

        /**
         * The approval grid is read with ApprovalReq, and each decision goes out separately
         * through callApproveRejectApi.
         */
        @POST("getApprovalGrid")
        Call<Approval> getApprovalGrid(@Body ApprovalReq body);

        @POST("callApproveRejectApi")
        Call<AcceptRejectResp> callApproveRejectApi(@Body AppRejRecordPojo body);

        @POST("getUnlistedAutopopulateData")
        Call<AddCustomerResp> getUnlistedAutopopulateData(@Body AddCustomerRequestPojo body);

        // Plan, customers and the day
        @POST("CallGetPartyListAPI")
        Call<List<TBPARTY>> CallGetPartyListAPI(@Body GetPartyListRequestObject body);

        /**
         * Same List<TBPARTY> reply as CallGetPartyListAPI, but it takes the joint-call request
         * type.
         */
        @POST("CallGetDatePartyListApi")
        Call<List<TBPARTY>> CallGetDatePartyListApi(@Body GetPartyListRequestObjectJointCall body);

        /**
         * Takes the party-list request type but replies with a list of locations.
         */
        @POST("CallGetLocationListAPI")
        Call<List<GetLocationListResponseObject>> CallGetLocationListAPI(@Body GetPartyListRequestObject body);

        /**
         * Both next-call calls reply with NextCallResponse; reading and saving use different
         * request types.
         */
        @POST("callNextCallData")
        Call<NextCallResponse> callNextCallData(@Body NextCallModel body);

        @POST("callSaveNextCalldata")
        Call<NextCallResponse> callSaveNextCalldata(@Body ShowNextCallDataRequest body);

        @POST("CallLeave")
        Call<LEAVERes> CallLeave(@Body LEAVEReq body);

        @POST("callAllowDates")
        Call<AllowDatesRes> callAllowDates(@Body AllowDatesReq body);

        @POST("CallTagCustomer")
        Call<TagCustomerResp> CallTagCustomer(@Body TagCustomer body);

        /**
         * SkipReschedule is both the request and the reply type.
         */
        @POST("CallSkipReschedule")
        Call<SkipReschedule> CallSkipReschedule(@Body SkipReschedule body);

        /**
         * The joint call reporting request is the one that carries TxnId objects.
         */
        @POST("CalljointCallReporting")
        Call<JointCallReportingResponse> CalljointCallReporting(@Body JointCallReportingRequest body);

        // Customer screens and reporting
        @POST("CallActionpointReplyAPI")
        Call<ArrayList<ActionPointReplyResponse>> CallActionpointReplyAPI(@Body CampaignTagRequestObject body);

        /**
         * CallCampaignTagAPI and CallActionpointReplyAPI send the same CampaignTagRequestObject
         * and differ only in the reply type.
         */
        @POST("CallCampaignTagAPI")
        Call<List<CampaignTagResponseObject>> CallCampaignTagAPI(@Body CampaignTagRequestObject body);

        @POST("CallEditProfileDownload")
        Call<Example> CallEditProfileDownload(@Body EditProfile body);

        /**
         * The history summary replies with one object, while the online history dates reply with a
         * list.
         */
        @POST("CallgetHIstorySummary")
        Call<ShortHistoryResponseDO> CallgetHIstorySummary(@Body HistorySummary body);

        @POST("CallgetHIstoryDatesOnline")
        Call<List<HistoryDatesResponse>> CallgetHIstoryDatesOnline(@Body HistoryOnlineDateDO body);

        @POST("callConsentSignature")
        Call<ConsentSignatureResponse> callConsentSignature(@Body ConsentSignatureRequest body);

        // Detailing and Zoom
        @POST("callZoomInvitation")
        Call<ZoomInvitationModel> callZoomInvitation(@Body ZoomInvitationModel body);

        /**
         * Both invitation calls send and receive ZoomInvitationModel and differ only in their
         * path.
         */
        @POST("callZoomInvitationWithTime")
        Call<ZoomInvitationModel> callZoomInvitationWithTime(@Body ZoomInvitationModel body);

        /**
         * Utility.zoomLoginStatusSend calls this and marks a TBZOOMLOGINDATA row as sent only when
         * the reply's OUT is "1".
         */
        @POST("zoomLoginStatus")
        Call<OutputPOJO> zoomLoginStatus(@Body ZoomLoginDataModel body);
    }
}
