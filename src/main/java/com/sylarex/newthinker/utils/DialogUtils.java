/*
 * Static helpers that build and at once show the app's custom dialogs. Alert-style helpers create
 * a CustomAlertDialog.Builder and pick the title and message from the DialogType. They add a
 * positive button and, if asked, a negative one, call create(type).show(), and return the builder
 * so callers can reach it while the dialog is on screen, for example its edit field. List-style
 * helpers instead fill a CustomItemDialog or CustomGridItemDialog with an adapter and click
 * listener, and return nothing. The later methods only pass their arguments on to one of the
 * earlier ones.
 */
package com.sylarex.newthinker.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.callback.PopupClickListener;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomGridItemDialog;
import com.sylarex.newthinker.view.CustomItemDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {


    /**
     * 显示带标题的普通提示对话框
     *
     * @param text 要显示的内容
     */
    public static CustomAlertDialog.Builder showAlertDialog(Context context, int text, DialogType type,
                                                            DialogInterface.OnClickListener dialogListener,
                                                            DialogInterface.OnClickListener cancelListener,
                                                            boolean hasCloseOption, int OptTextId,
                                                            int cancelTextId) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        // Both input types use the text resource as the title and have no message. The keyboard is
        // requested twice: through a show listener, and through a direct showSoftInput call on the
        // builder's edit field before the dialog is shown.
        if (type == DialogType.InputDialog || type == DialogType.TowInputDialog) {
            builder.setTitle(text);
            builder.setShowListener(new ForcedKeyboardShowListener(context, builder));
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(builder.getEdit(),
                    InputMethodManager.SHOW_IMPLICIT);
        } else if (type == DialogType.WarningDialog) {
            // Warning dialogs get the fixed warning title with the text as message; every other
            // type falls to the tip title below.
            builder.setTitle(R.string.text_warning).setMessage(text);
        } else {
            builder.setTitle(R.string.text_tip).setMessage(text);
        }
        // The positive button is always added with OptTextId and dialogListener, whatever the
        // type.
        builder.setPositiveButton(OptTextId, dialogListener);
        // A caller's cancelListener takes precedence over hasCloseOption. With no listener,
        // hasCloseOption true adds a cancel button using the default OnDialogBtnClickListenerImp,
        // and false leaves the dialog with one button. cancelTextId is read only in these two
        // cases.
        if (cancelListener != null) {
            builder.setNegativeButton(cancelTextId, cancelListener);
        } else if (hasCloseOption) {
            builder.setNegativeButton(cancelTextId, new OnDialogBtnClickListenerImp());
        }
        // The dialog is built from the type and shown here, so the returned builder already
        // belongs to a visible dialog.
        builder.create(type).show();
        return builder;
    }

    /**
     * 显示输入框对话框
     */
    public static CustomAlertDialog.Builder showInputDialog(Context context, int text,
                                                            String editStr,
                                                            DialogInterface.OnClickListener listener) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        // The text resource is the title; unlike showAlertDialog, this relies only on the implicit
        // keyboard listener, with no direct showSoftInput call.
        builder.setTitle(text);
        // 显示输入法
        builder.setShowListener(new ImplicitKeyboardShowListener(context, builder));
        // Buttons are fixed: confirm runs listener, and cancel uses the default
        // OnDialogBtnClickListenerImp.
        builder.setPositiveButton(R.string.text_confirm, listener);
        builder.setNegativeButton(R.string.text_cancel, new OnDialogBtnClickListenerImp());
        Dialog dialog = builder.create(DialogType.InputDialog);
        // The preset editStr is applied only after create(...) has built the InputDialog and
        // before show().
        builder.setEditString(editStr);
        dialog.show();
        return builder;
    }

    /**
     * 显示只有信息的对话框
     *
     * @param content     要显示的内容
     * @param showNegBtn  是否显示取消按钮
     * @param negBtnTexId 确认按钮上显示的文字
     */
    public static CustomAlertDialog.Builder showMessageDialog(Context context, String content,
                                                              DialogType type,
                                                              DialogInterface.OnClickListener listener,
                                                              boolean showNegBtn, int negBtnTexId) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        // Only InputDialog makes content the title and asks for the keyboard; TowInputDialog and
        // every other type show content as the message under the tip title.
        if (type == DialogType.InputDialog) {
            builder.setTitle(content);
            builder.setShowListener(new ImplicitKeyboardShowListener(context, builder));
        } else {
            builder.setTitle(R.string.text_tip).setMessage(content); // 普通信息提示
        }
        // negBtnTexId is the label of the positive button that runs listener; the optional
        // negative button always uses the fixed cancel label.
        builder.setPositiveButton(negBtnTexId, listener);
        if (showNegBtn) {
            builder.setNegativeButton(R.string.text_cancel,
                    new OnDialogBtnClickListenerImp());
        }
        builder.create(type).show();
        return builder;
    }

    /**
     * 显示带标题+内容的确认对话框
     *
     * @param content 要显示的内容
     */
    public static CustomAlertDialog.Builder showConfirmDialog(Context context, String title,
                                                              String content,
                                                              DialogInterface.OnClickListener listener,
                                                              boolean showNegBtn, int confrimTxtId,
                                                              int negBtnTexId) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        // Title and message are caller strings rather than resource ids, and the type is always
        // Common.
        builder.setTitle(title).setMessage(content); // 普通信息提示
        builder.setPositiveButton(confrimTxtId, listener);
        // showNegBtn adds a negative button labelled negBtnTexId with the default listener;
        // otherwise only the confirm button appears.
        if (showNegBtn) {
            builder.setNegativeButton(negBtnTexId,
                    new OnDialogBtnClickListenerImp());
        }
        builder.create(DialogType.Common).show();
        return builder;
    }

    /**
     * 如果只有基本的列表功能,recycler视图，单击回调
     */
    public static void showItemDialog(AppCompatActivity activity, List<String> title,
                                      PopupClickListener listener) {
        // Each string in title becomes a row through HomeEditListAdapter; the dialog is created
        // and shown in one chain, and row clicks go to listener.
        new CustomItemDialog.Builder()
                .create(activity, new HomeEditListAdapter(activity, title), listener).show();
    }

    /**
     * 底部 Item 对话框-快捷对话框
     */
    public static void showQuickItemDialog(Activity context, String name, boolean showName,
                                           PopupClickListener listener) {
        // The list holds three control entries, plus a leading attribute entry only when showName
        // is false. For name "Hall" that entry reads the attribute label followed by "(Hall)",
        // giving four rows.
        List<String> nameListStr = new ArrayList<>();
        if (!showName) {
            nameListStr.add(context.getString(R.string.text_dev_attribute) + "(" + name + ")");
        }
        nameListStr
                .add(context.getResources().getString(R.string.text_control_aircondition));
        nameListStr.add(context.getResources().getString(R.string.text_control_fresh_air));
        nameListStr.add(context.getResources().getString(R.string.text_control_warm_ground));
        // 弹出对话框
        CustomGridItemDialog.Builder builder = new CustomGridItemDialog.Builder(context);
        // The quick layout is initialised with 1, and rows come from CenterAirCtrListAdapter built
        // over nameListStr and the showName flag.
        builder.initLayout(R.layout.quick_item_dialog_layout, 1)
                .setClickListener(listener).setListAdapter(
                new CenterAirCtrListAdapter(context, nameListStr, showName));
        // When showName is true, the name goes into the dialog title instead of a first row.
        if (showName) {
            builder.setTitleText(name);
        }
        builder.create(true, true).show();
    }


    /**
     * bulb 模式选择对话框
     */
    public static void showBulbModeDialog(Activity context, PopupClickListener listener,
                                          CommonAdapter<String> bulbModeTypeAdapter) {
        // Nine mode labels are gathered from string resources in display order: dinner, reading,
        // movie, sleep, then the 3- and 7- change, flash and gradient modes.
        List<String> nameList = new ArrayList<>();
        nameList
                .add(context.getResources().getString(R.string.text_bulb_dinner_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_reading_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_movie_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_sleep_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_3_chang_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_3_flash_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_7_chang_mode));
        nameList
                .add(context.getResources().getString(R.string.text_bulb_7_flash_mode));
        nameList.add(
                context.getResources().getString(R.string.text_bulb_7_gradient_mode));
        // 弹出对话框
        CustomGridItemDialog.Builder builder = new CustomGridItemDialog.Builder(context);
        // Grid rows and clicks come from the caller's bulbModeTypeAdapter and listener; the bulb
        // layout is initialised with 3, and the dialog is created with both flags false.
        builder.initLayout(R.layout.bulb_mode_item_dialog_layout, 3)
                .setClickListener(listener).setListAdapter(bulbModeTypeAdapter);
        builder.create(false, false).show();
    }

    /**
     * Passes every argument unchanged to showAlertDialog and returns its builder.
     */
    public static CustomAlertDialog.Builder showDialog(Context context, int text, DialogType type,
                                                       DialogInterface.OnClickListener dialogListener,
                                                       DialogInterface.OnClickListener cancelListener,
                                                       boolean hasCloseOption, int optTextId,
                                                       int cancelTextId) {
        return showAlertDialog(context, text, type, dialogListener, cancelListener, hasCloseOption,
                optTextId, cancelTextId);
    }

    /**
     * Same forwarding as the int showDialog overload above; both end in showAlertDialog.
     */
    public static CustomAlertDialog.Builder showTypeDialog(Context context, int text, DialogType type,
                                                           DialogInterface.OnClickListener dialogListener,
                                                           DialogInterface.OnClickListener cancelListener,
                                                           boolean hasCloseOption, int optTextId,
                                                           int cancelTextId) {
        return showAlertDialog(context, text, type, dialogListener, cancelListener, hasCloseOption,
                optTextId, cancelTextId);
    }

    /**
     * Overload for a string message; it forwards to showMessageDialog, so negBtnTexId again labels
     * the positive button.
     */
    public static CustomAlertDialog.Builder showDialog(Context context, String content, DialogType type,
                                                       DialogInterface.OnClickListener listener,
                                                       boolean showNegBtn, int negBtnTexId) {
        return showMessageDialog(context, content, type, listener, showNegBtn, negBtnTexId);
    }

    /**
     * Three-string overload that resolves to showConfirmDialog with title and content as given.
     */
    public static CustomAlertDialog.Builder showDialog(Context context, String title, String content,
                                                       DialogInterface.OnClickListener listener,
                                                       boolean showNegBtn, int confrimTxtId,
                                                       int negBtnTexId) {
        return showConfirmDialog(context, title, content, listener, showNegBtn, confrimTxtId, negBtnTexId);
    }

    /**
     * Forwards to showInputDialog; editStr is the text preset in the field.
     */
    public static CustomAlertDialog.Builder showEditDialog(Context context, int text, String editStr,
                                                           DialogInterface.OnClickListener listener) {
        return showInputDialog(context, text, editStr, listener);
    }

    /**
     * Forwards to showItemDialog with the same activity, rows and listener.
     */
    public static void showItemListDialog(AppCompatActivity activity, List<String> title,
                                          PopupClickListener listener) {
        showItemDialog(activity, title, listener);
    }

    /**
     * Forwards to showMessageDialog; btnTextId labels the positive button.
     */
    public static CustomAlertDialog.Builder showTipDialog(Context context, String content, DialogType type,
                                                          DialogInterface.OnClickListener listener,
                                                          boolean showNegBtn, int btnTextId) {
        return showMessageDialog(context, content, type, listener, showNegBtn, btnTextId);
    }

    /**
     * Same forwarding as showTipDialog; showNegBtn true still adds a cancel button.
     */
    public static CustomAlertDialog.Builder showSingleButtonDialog(Context context, String content,
                                                                   DialogType type,
                                                                   DialogInterface.OnClickListener listener,
                                                                   boolean showNegBtn, int btnTextId) {
        return showMessageDialog(context, content, type, listener, showNegBtn, btnTextId);
    }

    /**
     * Fixes the type to Common and the positive label to the confirm string, so content always
     * appears as a message under the tip title.
     */
    public static CustomAlertDialog.Builder showSimpleDialog(Context context, String content,
                                                             boolean showNegBtn,
                                                             DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, content, DialogType.Common, listener, showNegBtn,
                R.string.text_confirm);
    }

}
