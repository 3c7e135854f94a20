/*
 * Reads, creates, updates and deletes alarms on a device, sending one JdPlayRequest per operation
 * and reporting each outcome to the view. Successful results are kept in an in-memory list that
 * every callback shares. loadAlarms answers from that list when it is non-empty and asks the
 * device only when it is empty. The set, update and delete callbacks patch the list after the
 * device confirms, so later loads do not need another request. Failure messages are read from
 * resources once, in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.R;
import com.garrafen.support.jdplay.entity.AlarmEntity;
import com.garrafen.support.jdplay.internal.JsonUtils;
import com.garrafen.support.jdplay.request.JdPlayRequest;
import com.garrafen.support.jdplay.request.JdplayStringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JdAlarmPresenter implements JdAlarmContract.Presenter {
    JdAlarmContract.View mView;
    /**
     * Alarm cache shared by all callbacks; an empty list means not loaded yet, so a device with
     * zero alarms is queried again on every loadAlarms call.
     */
    List<AlarmEntity> alarmEntities = new ArrayList<>();
    private Context mContext;
    /**
     * Failure texts passed to onOperationFail, fetched once from the Context's resources.
     */
    String mTimeOut;
    String mOperation_Fail;
    String mOff_Line;
    String mNo_Load;
    static final String TAG=JdAlarmPresenter.class.getSimpleName();

    public JdAlarmPresenter(Context context , JdAlarmContract.View view) {
        this.mContext = context;
        this.mView = view;
        mTimeOut = mContext.getResources().getString(R.string.ontime_out);
        mOperation_Fail = mContext.getResources().getString(R.string.onoperation_fail);
        mOff_Line = mContext.getResources().getString(R.string.on_device_off);
        mNo_Load = mContext.getResources().getString(R.string.no_load);

    }

    @Override
    public void setPowerOnAlarm(AlarmEntity entity) {
        // The caller's entity is changed in place; the type set here is part of the JSON that
        // setAlarm sends.
        entity.setType("2");
        setAlarm(entity);

    }

    @Override
    public void setPowerOffAlarm(AlarmEntity entity) {
        entity.setType("3");
        setAlarm(entity);

    }

    @Override
    public void setAlarm(final AlarmEntity entity) {
        // The entity is serialized to JSON as the payload of request code 50, so its fields as
        // they stand at this call are what gets sent.
        JdPlayRequest request = new JdPlayRequest(1, 50, JsonUtils.objectToJson(entity), new JdplayStringCallback() {
            @Override
            public void onSuccess(String id) {
                // An empty or null id counts as failure. Only a non-empty id is stored on the
                // entity, and it is cached only when the cache already holds alarms.
                if(!TextUtils.isEmpty(id)) {
                    entity.setId(id);
                    // Adding to an empty cache would make loadAlarms return only this one alarm
                    // instead of requesting the full list, hence the size check.
                    if(alarmEntities.size()!=0) {
                        alarmEntities.add(entity);
                    }
                    mView.onSetAlarmSuccess(entity);
                }else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }
            }

            @Override
            public void onTimeOut() {
                // Every request in these presenters maps failures the same way: timeout gives -2,
                // a general failure -1 and a lost device -3, each with its matching resource text.
                mView.onOperationFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1,mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3,mOff_Line);
            }
        });
        request.doRequest();
    }

    @Override
    public void updateAlarm(final AlarmEntity entity) {
        // Update uses request code 51 with the whole entity as JSON, so the id it carries decides
        // which alarm changes.
        JdPlayRequest request = new JdPlayRequest(1, 51, JsonUtils.objectToJson(entity), new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG,"onSuccess result:"+result);
                // Only the exact reply "1" counts as success; null or any other text goes to the
                // failure branch.
                if ("1".equals(result)) {
                    // The cached copy with the same id is swapped for the caller's entity. If no
                    // copy is cached but the cache holds alarms, the entity is still added, so an
                    // update can grow the cache.
                    boolean cached = alarmEntities.size()!=0;
                    // Removing the old copy before adding avoids two entries with the same id; the
                    // caller's object replaces it, not a merged copy.
                    AlarmEntity entity1 = findAlarmEntityById(entity.getId());
                    if(entity1!=null) {
                        alarmEntities.remove(entity1);
                    }
                    if(cached) {
                        alarmEntities.add(entity);
                    }
                    mView.onUpdateAlarmSuccess(entity);
                } else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }

            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1,mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3,mOff_Line);
            }
        });
        request.doRequest();

    }

    @Override
    public void deleteAlarm(final String alarmId) {
        // Delete sends only the id string, as the payload of request code 53.
        JdPlayRequest request = new JdPlayRequest(1, 53, alarmId, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                if ("1".equals(result)) {
                    AlarmEntity entity = findAlarmEntityById(alarmId);
                    if(entity!=null) {
                        alarmEntities.remove(entity);
                    }
                    // The view is told of the deletion even when the id was not in the cache.
                    mView.onDeleteAlarmSuccess(alarmId);
                } else {
                    mView.onOperationFail(-1, mOperation_Fail);
                }

            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1,mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3,mOff_Line);
            }
        });
        request.doRequest();

    }

    @Override
    public void loadAlarms() {
        //已有缓存时直接返回缓存的闹钟列表
        if(alarmEntities.size()!=0){
            mView.onLoadAlarmsSuccess(alarmEntities);
            return;
        }
        // The list request, code 52, carries no payload.
        JdPlayRequest request = new JdPlayRequest(1, 52, null, new JdplayStringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing "alarms" key throws, and the exception lands in the catch
                        // below.
                        String array = jsonObject.getString("alarms");
                        if (!TextUtils.isEmpty(array)) {
                            List<AlarmEntity> entities = JsonUtils.jsonToArrayList(array, AlarmEntity.class);
                            if (entities != null) {
                                // clear then addAll replaces the cache instead of appending; the
                                // view receives the cache list itself, not a copy.
                                alarmEntities.clear();
                                alarmEntities.addAll(entities);
                                mView.onLoadAlarmsSuccess(alarmEntities);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every path that does not return reaches here: empty reply, empty "alarms" value,
                // a null parse result or an exception.
                mView.onOperationFail(-1, mNo_Load);

            }

            @Override
            public void onTimeOut() {
                mView.onOperationFail(-2,mTimeOut);
            }

            @Override
            public void onFail() {
                mView.onOperationFail(-1,mOperation_Fail);
            }

            @Override
            public void onDeviceDisConnected() {
                mView.onOperationFail(-3,mOff_Line);
            }
        });
        request.doRequest();
    }

    /**
     * Linear scan comparing each cached id with alarmId; the first match wins and null means not
     * cached.
     */
    final AlarmEntity findAlarmEntityById(String alarmId){
        for(AlarmEntity entity:alarmEntities){
            if(entity.getId().equals(alarmId)){
                return entity;
            }
        }
        return null;
    }
}
