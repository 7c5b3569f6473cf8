/*
 * Builds themed support-library alert dialog builders and progress dialogs through chains of
 * overloads, and shows a bottom sheet for picking a province, city and district from a JSON file.
 * Each alert overload ends in getDialog, so they all share one theme. The overloads fill in
 * defaults such as the 确定/取消 labels, an empty title or null listeners, and hand the builder back
 * for the caller to show. The address picker keeps its state in static fields: the parsed root
 * array, the three chosen indexes, the tab labels, the dialog and the result listener.
 * showAddressDialog sets these before any PCDAdapter click reads them, and each tap goes one level
 * deeper until a district tap reports the result and closes the dialog.
 */
package com.dalverio.avicer.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.FileUtils2;
import com.luck.picture.lib.tools.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 提示框帮助类
 * <p>
 */
public final class DialogHelper {

    /**
     * Every alert builder in this class starts here, so they all use
     * R.style.App_Theme_Dialog_Alert; the caller still has to call create() or show() on the
     * result.
     */
    public static android.support.v7.app.AlertDialog.Builder getDialog(Context context) {
        return new android.support.v7.app.AlertDialog.Builder(context, R.style.App_Theme_Dialog_Alert);
    }

    /**
     * The single 确定 button has a null listener, so tapping it only closes the dialog; cancelable
     * decides whether the user can dismiss the dialog any other way.
     */
    public static android.support.v7.app.AlertDialog.Builder getMessageDialog(
            Context context,
            String title,
            String message,
            boolean cancelable) {
        return getDialog(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null);

    }

    public static android.support.v7.app.AlertDialog.Builder getMessageDialog(
            Context context,
            String title,
            String message) {
        // Defaults to non-cancelable, so 确定 is the only way out.
        return getMessageDialog(context, title, message, false);
    }

    public static android.support.v7.app.AlertDialog.Builder getMessageDialog(Context context, String message) {
        // Passes an empty title and is non-cancelable.
        return getMessageDialog(context, "", message, false);
    }

    /**
     * Same as the four-argument form, but the button label comes from buttonName and the dialog is
     * always non-cancelable.
     */
    public static android.support.v7.app.AlertDialog.Builder getMessageDialog(
            Context context,
            String title,
            String message,
            String buttonName) {
        return getDialog(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, null);

    }

    /**
     * Most other getConfirmDialog overloads delegate here. A null listener leaves that button
     * closing the dialog with no callback.
     */
    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message,
            String positive_title,
            String negative_title,
            boolean cancelable,
            DialogInterface.OnClickListener positive_listener,
            DialogInterface.OnClickListener negative_listener) {

        return getDialog(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive_title, positive_listener)
                .setNegativeButton(negative_title, negative_listener);
    }

    /**
     * Builds directly instead of delegating, so the title stays unset and cancelable keeps the
     * builder default, which is true.
     */
    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String message,
            DialogInterface.OnClickListener positive_listener,
            DialogInterface.OnClickListener negative_listener) {
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton("确定", positive_listener)
                .setNegativeButton("取消", negative_listener);
    }

    /**
     * Lists itemnames as radio choices, with the entry at defaultId checked at the start (-1
     * checks none); listener gets the index of each tapped choice.
     */
    public static android.support.v7.app.AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] itemnames, int defaultId, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = getDialog(context);
        dialogBuilder.setSingleChoiceItems(itemnames, defaultId, listener);
        // TextUtils.isEmpty covers both null and "", so either one leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title))
            dialogBuilder.setTitle(title);
        // 取消 has no listener, so it closes the dialog without calling listener.
        dialogBuilder.setNegativeButton("取消", null);
        return dialogBuilder;
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message,
            String positive_title,
            String negative_title,
            boolean cancelable,
            DialogInterface.OnClickListener positive_listener) {

        // The negative button gets no listener.
        return getConfirmDialog(context, title, message, positive_title, negative_title,
                cancelable, positive_listener, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message,
            String positive_title,
            String negative_title,
            DialogInterface.OnClickListener positive_listener) {

        // Non-cancelable, and only the positive button has a callback.
        return getConfirmDialog(context, title, message, positive_title, negative_title,
                false, positive_listener, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message,
            String positive_title,
            String negative_title,
            boolean cancelable) {

        // Both listeners are null, so both buttons only close the dialog.
        return getConfirmDialog(context, title, message, positive_title, negative_title,
                cancelable, null, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String message,
            String positive_title,
            String negative_title,
            boolean cancelable) {

        // Uses an empty title and leaves both buttons without callbacks.
        return getConfirmDialog(context, "", message, positive_title, negative_title,
                cancelable, null, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message,
            boolean cancelable) {

        // Uses the default 确定/取消 labels and no callbacks.
        return getConfirmDialog(context, title, message, "确定", "取消",
                cancelable, null, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String message,
            boolean cancelable,
            DialogInterface.OnClickListener listener) {

        // Empty title, default labels; only the positive button calls back.
        return getConfirmDialog(context, "", message, "确定", "取消",
                cancelable, listener, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(Context context, String title, AppCompatEditText content,
                                                                              String positiveName, String negativeName, boolean cancelable,
                                                                              AppCompatEditText content1,
                                                                              DialogInterface.OnClickListener positive_listener,
                                                                              DialogInterface.OnClickListener negative_listener) {
        // Builds a non-cancelable confirm dialog with an empty message from the title, the button
        // names and the two listeners.
        return getConfirmDialog(
                context,
                title,
                "",
                positiveName,
                negativeName,
                false,
                positive_listener,
                negative_listener);
    }

    public static android.support.v7.app.AlertDialog.Builder getConfirmDialog(
            Context context,
            String title,
            String message) {
        return getConfirmDialog(context, title, message, "确定", "取消", false, null, null);
    }

    /**
     * The caller's edit text becomes the dialog body, and the listeners read its text themselves.
     * The view must not already have a parent, because the dialog adds it to its own layout.
     */
    public static android.support.v7.app.AlertDialog.Builder getInputDialog(
            Context context,
            String title,
            AppCompatEditText inputContent,
            String positive_title,
            String negative_title,
            boolean cancelable,
            DialogInterface.OnClickListener positive_listener,
            DialogInterface.OnClickListener negative_listener) {

        return getDialog(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setView(inputContent)
                .setPositiveButton(positive_title, positive_listener)
                .setNegativeButton(negative_title, negative_listener);
    }

    public static android.support.v7.app.AlertDialog.Builder getInputDialog(
            Context context,
            String title,
            AppCompatEditText inputContent,
            String positive_title,
            String negative_title,
            boolean cancelable,
            DialogInterface.OnClickListener listener) {
        // The negative button gets no listener.
        return getInputDialog(context, title, inputContent, positive_title, negative_title, cancelable, listener, null);
    }


    public static android.support.v7.app.AlertDialog.Builder getInputDialog(Context context, String title, AppCompatEditText content,
                                                                            String positiveName, String negativeName,
                                                                            boolean cancelable, AppCompatEditText content1,
                                                                            DialogInterface.OnClickListener positive_listener,
                                                                            DialogInterface.OnClickListener negative_listener) {
        // Forwards the title, content, labels, cancelable flag and both listeners to the
        // eight-argument form.
        return getInputDialog(
                context,
                title,
                content,
                positiveName,
                negativeName,
                cancelable,
                positive_listener,
                negative_listener);
    }

    public static android.support.v7.app.AlertDialog.Builder getInputDialog(
            Context context,
            String title,
            AppCompatEditText inputContent,
            String positiveName,
            boolean cancelable,
            DialogInterface.OnClickListener positive_listener,
            DialogInterface.OnClickListener negative_listener) {
        // The negative label defaults to 取消.
        return getInputDialog(context, title, inputContent, positiveName, "取消", cancelable, positive_listener, negative_listener);
    }

    public static android.support.v7.app.AlertDialog.Builder getInputDialog(
            Context context,
            String title,
            AppCompatEditText inputContent,
            boolean cancelable,
            DialogInterface.OnClickListener positive_listener,
            DialogInterface.OnClickListener negative_listener) {
        // Uses the default 确定/取消 labels.
        return getInputDialog(context, title, inputContent, "确定", "取消", cancelable, positive_listener, negative_listener);
    }

    /**
     * Tapping an item calls listener with its index and closes the list; the cancel label goes on
     * the positive button, which has no listener.
     */
    public static android.support.v7.app.AlertDialog.Builder getSelectDialog(Context context, String title, String[] items, String cancel,
                                                                             DialogInterface.OnClickListener listener) {
        return getDialog(context)
                .setTitle(title)
                .setItems(items, listener)
                .setPositiveButton(cancel, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getSelectDialog(Context context, String[] items, String cancel,
                                                                             DialogInterface.OnClickListener listener) {
        // Same list dialog, without a title.
        return getDialog(context)
                .setItems(items, listener)
                .setPositiveButton(cancel, null);
    }

    public static android.support.v7.app.AlertDialog.Builder getSelectDialog(Context context, View customView,
                                                                             String cancel, DialogInterface.OnClickListener listener) {
        // customView fills the body; the cancel label goes on a positive button with no listener.
        return getDialog(context)
                .setView(customView)
                .setPositiveButton(cancel, null);
    }

    /**
     * 用于创建[普通进度条对话框]的构建起
     *
     * @param context 对话框依赖的上下文
     * @return 返回创建好的构建器
     */
    public static ProgressDialog getProgressDialog(Context context) {
        // A plain ProgressDialog with platform defaults; the other getProgressDialog overloads
        // start from this one and then set cancelable, title or message.
        return new ProgressDialog(context);
    }

    /**
     * Only cancelability changes; the message stays empty.
     */
    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        ProgressDialog dialogBuilder = getProgressDialog(context);
        dialogBuilder.setCancelable(cancelable);
        return dialogBuilder;
    }

    /**
     * 获取带自定义消息的进度条对话框
     *
     * @param content  自定义消息文本
     * @param context  上下文
     */
    public static ProgressDialog getProgressDialog(Context context, String content) {
        ProgressDialog dialogBuilder = getProgressDialog(context);
        dialogBuilder.setMessage(content);
        return dialogBuilder;
    }

    /**
     * Sets all three properties before the caller shows the dialog.
     */
    public static ProgressDialog getProgressDialog(Context context,
                                                   String title, String message, boolean cancelable) {
        ProgressDialog dialogBuilder = getProgressDialog(context);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        return dialogBuilder;
    }

    /**
     * 获取带自定义消息的进度条对话框
     *
     * @param message 自定义消息文本
     * @param context 上下文
     */
    public static ProgressDialog getProgressDialog(Context context,
                                                   String message, boolean cancelable) {
        ProgressDialog dialogBuilder = getProgressDialog(context);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setMessage(message);
        return dialogBuilder;
    }

    /**
     * Index of the chosen province in pcdBean. A province tap sets it, and the city tab and the
     * district result read it.
     */
    private static int pPosition;
    /**
     * Index of the chosen city inside that province's children, used when the district result is
     * built.
     */
    private static int cPosition;
    /**
     * Index of the chosen district inside that city's children.
     */
    private static int dPosition;
    /**
     * Root array parsed from region.json. The picker reads name, code and children from each
     * entry, and the children repeat the same shape one level down.
     */
    private static JSONArray pcdBean;
    /**
     * The picker currently open. Each showAddressDialog call replaces it, and a district tap
     * dismisses it.
     */
    private static Dialog dialog;
    /**
     * Tab labels for province, city and district. They show the current choice and step back a
     * level when tapped.
     */
    private static TextView tv_address_d, tv_address_c, tv_address_p;
    /**
     * Receives the tapped district view, whose R.id.tag tag holds the result string.
     */
    private static View.OnClickListener itemListener;

    /**
     * PCDAdapter is a static nested class, so it can't see this method's locals. Everything it
     * needs is therefore stored in the static fields first, and a second call overwrites the state
     * of the first.
     */
    public static void showAddressDialog(Context context, View.OnClickListener listener) {
        itemListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.address_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.address_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tv_address_p = view.findViewById(R.id.tv_address_p);
        tv_address_c = view.findViewById(R.id.tv_address_c);
        tv_address_d = view.findViewById(R.id.tv_address_d);
        // Reads region.json through FileUtils2 and turns the result into a String for parsing.
        String pcd = FileUtils2.readFile("region.json", context).toString();
        try {
            pcdBean = new JSONArray(pcd);
            // The picker always starts at the province level.
            PCDAdapter pcdAdapter = new PCDAdapter(PCD.PROVINCE, pcdBean);
            recyclerView.setAdapter(pcdAdapter);
        } catch (JSONException e) {
            // If parsing fails, the stack trace is printed and no adapter is set, so the list
            // starts empty.
            e.printStackTrace();
        }
        // Going back to provinces hides the two deeper tabs and lists the root array again with a
        // fresh adapter.
        tv_address_p.setOnClickListener(view1 -> {
            tv_address_c.setVisibility(View.INVISIBLE);
            tv_address_d.setVisibility(View.INVISIBLE);
            recyclerView.setAdapter(new PCDAdapter(PCD.PROVINCE, pcdBean));
        });
        // Lists the cities of province pPosition again and hides the district tab; the city tab
        // only becomes visible after a province has been picked.
        tv_address_c.setOnClickListener(view1 -> {
            try {
                tv_address_d.setVisibility(View.INVISIBLE);
                recyclerView.setAdapter(new PCDAdapter(PCD.CITY, pcdBean.getJSONObject(pPosition).getJSONArray("children")));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        tv_address_d.setOnClickListener(view1 -> {

        });
        // A bottom-anchored, cancelable dialog whose content is the inflated picker layout.
        dialog = new Dialog(context, R.style.dialog_common);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // Width is set to the full screen and height to 66% of it, truncated; for example, a
        // 1920-pixel-high screen gives (int) 1267.2 = 1267.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = ScreenUtils.getScreenWidth(context); //宽度为屏宽，高度为屏高的0.66
        p.height = (int) ((double) ScreenUtils.getScreenHeight(context) * 0.66);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Which level of the region tree an adapter is showing.
     */
    enum PCD {
        PROVINCE,
        CITY,
        DISTRICT
    }

    /**
     * Shows the name of each entry at one level. On a tap it replaces its own array and level and
     * refreshes in place, instead of swapping in a new adapter.
     */
    private static class PCDAdapter extends RecyclerView.Adapter<PCDAdapter.ViewHolder> {
        PCD pcd;
        JSONArray pcdbean;

        public PCDAdapter(final PCD pcd, final JSONArray pcdbean) {
            this.pcd = pcd;
            this.pcdbean = pcdbean;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated from pcd_layout without attaching it, because RecyclerView adds
            // it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pcd_layout, parent, false);
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // If an entry has no name, the exception is printed and the row keeps whatever
                // text it showed before.
                holder.textView.setText(pcdbean.getJSONObject(position).getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stores the position on the view, and the click handler reads it back. Because each
            // bind overwrites the tag, a recycled row reports its current position.
            holder.textView.setTag(position);
            holder.textView.setOnClickListener(view -> {
                int postion_ = (int) view.getTag();
                try {
                    switch (pcd) {
                        case PROVINCE:
                            pPosition = postion_;
                            tv_address_p.setText(pcdbean.getJSONObject(pPosition).getString("name"));
                            // From here on the adapter lists this province's cities, so later
                            // indexes count within that array and not within the root.
                            pcdbean = pcdbean.getJSONObject(pPosition).getJSONArray("children");
                            tv_address_c.setText("选择市");
                            tv_address_c.setVisibility(View.VISIBLE);
                            // Changes level in the same adapter; notifyDataSetChanged redraws it
                            // with the new array.
                            pcd = PCD.CITY;
                            notifyDataSetChanged();
                            break;
                        case CITY:
                            cPosition = postion_;
                            tv_address_c.setText(pcdbean.getJSONObject(cPosition).getString("name"));
                            // Moves one level deeper to the chosen city's districts.
                            pcdbean = pcdbean.getJSONObject(cPosition).getJSONArray("children");
                            tv_address_d.setText("选择区");
                            tv_address_d.setVisibility(View.VISIBLE);
                            pcd = PCD.DISTRICT;
                            notifyDataSetChanged();
                            break;
                        case DISTRICT:
                            dPosition = postion_;
                            tv_address_d.setText(pcdbean.getJSONObject(dPosition).getString("name"));
                            StringBuffer stringBuffer = new StringBuffer();
                            // The adapter's array now only holds districts, so the full path is
                            // walked again from the root pcdBean with all three stored indexes.
                            JSONObject pJsonObject = pcdBean.getJSONObject(pPosition);
                            JSONObject cJsonObject = pJsonObject.getJSONArray("children").getJSONObject(cPosition);
                            JSONObject dJsonObject = cJsonObject.getJSONArray("children").getJSONObject(dPosition);
                            // The result is "names,codes": for example, a province A/11, a city
                            // B/1101 and a district C/110101 give "A B C,11 1101 110101". It is
                            // stored under the R.id.tag key so it doesn't overwrite the position
                            // tag.
                            view.setTag(R.id.tag, stringBuffer.
                                    append(pJsonObject.getString("name")).append(" ").
                                    append(cJsonObject.getString("name")).append(" ").
                                    append(dJsonObject.getString("name")).append(",").
                                    append(pJsonObject.getString("code")).append(" ").
                                    append(cJsonObject.getString("code")).append(" ").
                                    append(dJsonObject.getString("code")).toString());
                            // The listener is called before the dialog closes, and it reads the
                            // string from the view's R.id.tag tag.
                            itemListener.onClick(view);//接口回调
                            dialog.dismiss();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        public int getItemCount() {
            // Counts the array for the current level, which changes as the user goes deeper.
            return pcdbean.length();
        }

        /**
         * The root of pcd_layout must itself be a TextView; anything else fails the cast when the
         * row is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(final View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }
    }
}
