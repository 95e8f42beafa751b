/*
 * Runs one create-or-edit request for a post and reports the outcome to the service and to
 * listeners. run registers the operator with the service under the model's id, posts a
 * "publishing" message, then builds a multipart request from the model's text fields and image
 * paths. isEdt chooses the modify endpoint, which also sends the post id, over the create
 * endpoint. The response handler broadcasts ACTION_SUCCESS or ACTION_FAILED with the type, posts a
 * final message and calls stop, which hands the operator back to the service exactly once.
 */
package com.lanvero.bfqsh.components.main.service;

import android.content.Intent;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicPublishOperator implements Runnable, Contract.IOperator {

    private DynamicPublishModel model;
    private Contract.IService service;
    /**
     * The hash of the model id, so every message and the final cancel for one post use the same
     * notification id.
     */
    private final int notificationId;
    private final int serviceStartId;

    /**
     * Passed through unchanged as the "type" extra of the result broadcast, which listeners
     * receive as dynamicPosition.
     */
    private int type = 0;
    private boolean isEdt =false;
    private String id ="";

    /**
     * model and model.getId() must be non-null, because the id's hashCode is taken here.
     */
    public DynamicPublishOperator(DynamicPublishModel model, int serviceStartId, Contract.IService service, int type, boolean isEdt,String id) {
        this.model = model;
        this.notificationId = this.model.getId().hashCode();
        this.serviceStartId = serviceStartId;
        this.service = service;
        this.type = type;
        this.isEdt = isEdt;
        this.id = id;
    }

    @Override
    public void stop() {
        // The field is cleared before calling the service, so a second stop does nothing and the
        // service's task count drops once per operator; any later notifyMsg is skipped as well.
        if (service != null) {
            Contract.IService service = this.service;
            this.service = null;
            service.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registering first lets the service find this operator by message id while the request
        // runs.
        service.start(model.getId(), this);
        notifyMsg("正在发布...");
        publish(isEdt, id);
    }

    private void publish(boolean isEdt, String id) {
        ArrayList<File> file = null;

        // A null image array yields a null file list, and filesToMultipartBodyParts then returns
        // null, so no image parts are sent.
        if (model.getImages() != null){
            file = new ArrayList<>();

            for (int i = 0; i < model.getImages().length; i++) {
                File f = new File(model.getImages()[i]);
                file.add(f);
            }
        }

        postDynamic(type,model.getContent(),model.getSupplyInfo(), model.getDemandInfo(),file,isEdt,id);
    }

    /**
     * Only a response code of 200 counts as success; any other code is reported as a failure with
     * the server's message, and a network error with the error's message.
     */
    public void postDynamic(int type,String content,String supplyInfo,String demandInfo,ArrayList<File> files,boolean isEdt,String id){
        if (!isEdt) {
            Map<String, RequestBody> postData = new HashMap<>(2);
            postData.put("content", convertToRequestBody(content));
            postData.put("supplyInfo", convertToRequestBody(supplyInfo));
            postData.put("demandInfo", convertToRequestBody(demandInfo));

            Api.getApiMain()
                    .postDynamic(AccountManager.getInstance().getUserToken(),postData, filesToMultipartBodyParts(files))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .safeSubscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            setError(error.getMessage(),type);

                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getCode() == 200) {
                                setSuccess(type);
                            } else {
                                setError(model.getMsg(),type);
                            }
                        }
                    });
        }else{
            Map<String, RequestBody> postData = new HashMap<>(2);
            postData.put("content", convertToRequestBody(content));
            postData.put("supplyInfo", convertToRequestBody(supplyInfo));
            postData.put("demandInfo", convertToRequestBody(demandInfo));
            // Editing adds the post id to the same three text fields; for a new post no id part is
            // sent.
            postData.put("id", convertToRequestBody(id));

            Api.getApiMain()
                    .modifyDynamic(AccountManager.getInstance().getUserToken(),postData, filesToMultipartBodyParts(files))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .safeSubscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            setError(error.getMessage(),type);

                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getCode() == 200) {
                                setSuccess(type);
                            } else {
                                setError(model.getMsg(),type);
                            }
                        }
                    });
        }
    }

    private RequestBody convertToRequestBody(String param){
        return RequestBody.create(MediaType.parse("text/plain"),param);
    }
    /**
     * Every file is labelled image/png whatever its real format, under the form name "imageFiles"
     * with its own file name; a null list gives null.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {

        if (files == null){
            return null;
        }

        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Broadcast first so listeners react, then show the success text, then wait 1600 ms so it
     * stays visible. notifyCancel must run before stop, because stop clears the service field. The
     * sleep blocks whatever thread delivers the response.
     */
    private void setSuccess(int position) {
        Intent intent = new Intent(DynamicPublishService.ACTION_SUCCESS);
        intent.putExtra("type", position);
        App.getInstance().sendBroadcast(intent);
        notifyMsg("发布成功");
        //延时后再取消通知栏显示
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (service != null)
            service.notifyCancel(notificationId);
        stop();
    }

    /**
     * The notification is not cancelled here, so the error text stays shown; stop still releases
     * the task.
     */
    private void setError(String error, int position, Object... args) {
        Intent intent = new Intent(DynamicPublishService.ACTION_FAILED);
        intent.putExtra("type", position);
        App.getInstance().sendBroadcast(intent);
        notifyMsg(true, error, args);
        stop();
    }

    private void notifyMsg(String msg, Object... args) {
        notifyMsg(false, msg, args);
    }

    /**
     * The same flag is passed as both the error and the cancel argument; false for progress and
     * success, true from setError.
     */
    private void notifyMsg(boolean cancel, String msg, Object... args) {
        if (service != null) {
            service.notifyMsg(notificationId, model.getId(), cancel, cancel, msg, args);
        }
    }
}
