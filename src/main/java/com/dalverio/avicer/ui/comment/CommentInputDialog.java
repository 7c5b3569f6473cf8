/*
 * Shows a full-width dialog at the bottom of the screen for writing a comment with up to three
 * attached pictures, then posts it. On send, the trimmed text is checked first. Each listed
 * picture is then uploaded, or its path reused if it is already remote, and the server paths are
 * collected in imageJson. Once that count matches the picture list, the comment request goes out,
 * and with no pictures it goes out at once. Pictures enter the list only through addImages. A
 * successful post clears the pictures, closes the dialog and notifies the listener.
 */
package com.dalverio.avicer.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Also acts as a click listener that routes clicks by view id to the reply sheet or to closing the
 * dialog.
 */
public class CommentInputDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private CommentAdapter mCommentAdapter;
    private int mSkipCount;
    private EditText etContent;
    private RecyclerView rv_cover_image;
    private CommentImageAdapter mUploadImageAdapter;
    /**
     * Server paths of the pictures for the send in progress. It is replaced with a fresh array
     * before each send and after each request finishes. Its size is compared against the picture
     * list to decide when every upload is done.
     */
    private JsonArray imageJson = new JsonArray();
    private BaseNoMvpActivity mBaseNoMvpActivity;
    private OnCommentListener listener;
    /**
     * Set by the caller before sending. Together with commentType it goes into the main comment
     * request.
     */
    public String commonId;
    public int commentType;
    /**
     * Created on the first showSheetDialog call and reused afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Called after a main comment request succeeds, once the dialog has been dismissed.
     */
    public interface OnCommentListener {
        void onCommentSuccess();
    }

    /**
     * The cast means the context must be a BaseNoMvpActivity, or construction throws
     * ClassCastException. That activity supplies the API, request execution, toasts and login
     * state.
     */
    public CommentInputDialog(Context context) {
        super(context, R.style.customDialog);
        mContext = context;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_input);
        etContent = findViewById(R.id.et_content);
        TextView tvSend = findViewById(R.id.tv_send);
        ImageView ivRichImage = findViewById(R.id.iv_rich_image);
        TextView tvRichImage = findViewById(R.id.tv_rich_image);
        rv_cover_image = findViewById(R.id.rv_cover_image);
        // Thumbnails scroll in a single horizontal row.
        rv_cover_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        // Tapping a child view of a thumbnail removes that picture, which frees a slot for the
        // next picker limit.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
        });
        // maxSelectNum allows only the remaining slots. For example, with one picture already
        // listed, the picker accepts 3 - 1 = 2 more.
        tvRichImage.setOnClickListener((v) -> {

            // The picker is bound to the activity, so its result arrives in the activity's
            // onActivityResult with request code 100, which hands it to addImages.
            PictureSelector.create(mBaseNoMvpActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100);
        });
        // Uses the same picker setup as the text label, so either control opens the gallery.
        ivRichImage.setOnClickListener((v) -> {
            PictureSelector.create(mBaseNoMvpActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100);
        });
        tvSend.setOnClickListener((v) -> {
            String content = etContent.getText().toString().trim();
            // Whitespace-only input is trimmed to empty, so it is rejected here with a toast.
            if (content.isEmpty()) {
                ToastUtils.toast("评价的内容不能为空！");
            } else {
                // The field is cleared as soon as sending starts, before any upload or request
                // completes.
                etContent.setText("");
                // A fresh array keeps paths from an earlier attempt from counting toward this
                // send.
                imageJson = new JsonArray();
                int size = mUploadImageAdapter.getData().size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Entries flagged isAdd are skipped. Every other picture goes to
                        // uploadCoverImage with id -1, which routes the final request to
                        // commentNewsInfo.
                        if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                            uploadCoverImage(mUploadImageAdapter.getData().get(i), content, -1, 0);
                        }
                    }
                } else {
                    // With no pictures, the comment posts at once with an empty image array.
                    commentNewsInfo(content);
                }
            }
        });
        // The window is sized to full width and content height, pinned to the bottom, and uses the
        // share dialog animation.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setWindowAnimations(R.style.share_dialogstyle);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(params);
        getCommentData();

    }
    /** The pictures the activity's picker returned (request 100), to upload with the comment. */
    public void addImages(List<LocalMedia> images) {
        mUploadImageAdapter.addData(images);
    }

    /**
     * Shows the dialog, then after 100 ms focuses the text field and requests the soft keyboard.
     * The delay gives the just-shown window time to take focus first.
     */
    public void showEt(){
        show();
        new Handler().postDelayed(() -> {
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etContent, 0);
        }, 100);
    }

    /**
     * Adds one picture's server path to imageJson. When imageJson reaches the size of the picture
     * list, the comment is sent: id -1 selects commentNewsInfo, and any other id selects
     * commentReply with id and commentId. With several pictures, whichever callback brings the
     * count level triggers the send.
     */
    private void uploadCoverImage(LocalMedia localMedia, String content, int id, int commentId) {
        // A picture flagged isNet skips the upload, and its compress path is stored directly as
        // the server path.
        if (localMedia.isNet()) {
            imageJson.add(localMedia.getCompressPath());
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (id == -1) {
                    commentNewsInfo(content);
                } else {
                    commentReply(content, id, commentId);
                }
            }
        } else {
            File pictureFile = new File(localMedia.getCompressPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), pictureFile);
            // The picture goes out as multipart field "file" under the file's own name, typed
            // image/jpg.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", pictureFile.getName(), requestFile);
            mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().uploadImage(file), new Callback<String>(mBaseNoMvpActivity, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String entity) {
                    if (entity != null) {
                        imageJson.add(entity);
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (id == -1) {
                                commentNewsInfo(content);
                            } else {
                                commentReply(content, id, commentId);
                            }
                        }
                    } else {
                        // A null result calls hidden() on the activity and adds no path. The count
                        // then never matches, so this attempt sends no comment.
                        mBaseNoMvpActivity.hidden();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed upload adds no path, so this attempt also never reaches the send.
                    mBaseNoMvpActivity.hidden();
                }
            });
        }

    }

    /**
     * Posts a reply with a fixed commentType of 3, the target id as commonId, commentId as
     * replyToCommentId and the gathered image paths. On either outcome the image array and picture
     * list are reset, but the dialog stays open.
     */
    private void commentReply(String content, int id, int commentId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 3);
        jsonObject.addProperty("commonId", id);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("replyToCommentId", commentId);
        jsonObject.add("commentImages", imageJson);
        RequestBody body = mBaseNoMvpActivity.createParams(jsonObject);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().createComment(body), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object entity) {
                ToastUtils.toast("评论成功");
                mSkipCount = 0;
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }
        });
    }

    private void addCommentTimes() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", commonId);
        String url;
        if (commentType == 44 || commentType == 45) {
            url = AppConfig.URL_BBS_ARTICLE_COMMENT_ADD;
        } else {
            url = AppConfig.URL_BBS_IMAGETXT_COMMENT_ADD;
        }
        OkUtil.postJson(url, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo entity) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        if (v.getId() == R.id.ll_comment) {
            showSheetDialog();
        } else if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    private void likeComment(int position) {
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        RequestBody body = mBaseNoMvpActivity.createParams(jsonObject);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().commentLike(body), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object entity) {
                if (commentInfo.isIsLikeNum()) {
                    commentInfo.setIsLikeNum(false);
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                    commentInfo.setIsLikeNum(true);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The sheet's view and send handler are built only once. Later calls just show the same sheet
     * again, so text typed there and not sent remains.
     */
    private void showSheetDialog() {

        if (this.bottomSheetDialog == null) {
            View view = View.inflate(this.mContext, R.layout.dialog_news_comment2, null);
            EditText et_content = view.findViewById(R.id.et_content);

            TextView tv_send = view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(v -> {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    mBaseNoMvpActivity.show("评价的内容不能为空！");
                } else {
                    // A userId of 0 means no signed-in user. LoginActivity opens instead, and the
                    // typed text stays in the field.
                    if (mBaseNoMvpActivity.userId == 0) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                    et_content.setText("");
                    // Posts through commentNewsInfo, so it uses this dialog's commonId,
                    // commentType and current imageJson, and closes this dialog on success.
                    commentNewsInfo(content);
                }
            });
            bottomSheetDialog = new CommentReplyDialog(mBaseNoMvpActivity, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
        } else {
            this.bottomSheetDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard from whichever view has focus before closing. With no focused
        // view, it just closes.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }


    /**
     * 评论资讯
     */
    private void commentNewsInfo(String content) {
        // Sends the main comment with the caller-set commentType and commonId plus the gathered
        // image paths. On success it clears the pictures, closes the dialog, then calls the
        // listener if one is set. On error only the image array is reset, so the picture list
        // stays and a new send uploads it again.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", commentType);
        // commonId goes out as a JSON string here, while commentReply sends an int.
        jsonObject.addProperty("commonId", commonId);
        jsonObject.addProperty("content", content);
        jsonObject.add("commentImages", imageJson);
        RequestBody body = mBaseNoMvpActivity.createParams(jsonObject);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().CreateComments(body), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object entity) {
                mBaseNoMvpActivity.show("评论成功");
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
                dismiss();
                if (listener != null)
                    listener.onCommentSuccess();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
            }
        });
    }

    private void getCommentData() {
    }
}
