/*
 * Collects a written question or suggestion with up to three pictures and posts them to the
 * server. The image picker is started with request code 100. onActivityResult keeps the returned
 * items, fills imagePaths with their file paths, starts a compression for each, and shows the
 * items in the grid through MyAdapter. On submit the text is required, and each path then in
 * imagePaths is turned into a base64 data string; these are joined into one request field.
 * imagePaths and the adapter's list share positions, so deleting a picture removes the same index
 * from both.
 */
package com.norraria.yantou.activity.myinfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.glide.GlideImageLoader;
import com.norraria.yantou.model.AddInquireInfoReq;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.PictureUtil;
import com.norraria.yantou.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

public class AdviseActivity extends BaseActivity {

    @BindView(R.id.gridview)
    public GridView gridView;

    @BindView(R.id.content)
    public EditText content;

    /**
     * Holds the paths sent on submit, one per picked picture in picker order. An entry holds the
     * original path until its compressed copy replaces it.
     */
    public List<String> imagePaths = new ArrayList<>();

    public ImagePicker imagePicker;
    /**
     * Holds the last selection from the picker, passed back in as "IMAGES" so the picker reopens
     * with it; null until the first pick. MyAdapter works on this same list object.
     */
    public ArrayList<ImageItem> selectedItems = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

    @Override
    public void initData() {
        // The picker from getInstance is set to draw thumbnails with Glide and to allow at most
        // three pictures; select_picture relies on this setup.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(3);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_back, R.id.select_picture, R.id.text_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.select_picture:
                Intent intent = new Intent(AdviseActivity.this, ImageGridActivity.class);
                intent.putExtra("IMAGES", selectedItems);
                startActivityForResult(intent, 100);
                break;

            case R.id.text_submit:
                String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();

                AddInquireInfoReq inquireInfoReq = new AddInquireInfoReq();
                inquireInfoReq.setUser_id(userId);

                String contentInput = content.getText().toString();
                // Empty text stops the submit with a toast, so pictures alone are not sent.
                if (StringUtils.isEmpty(contentInput)) {
                    Toasty.normal(AdviseActivity.this, "请输入你的问题或意见", Toast.LENGTH_SHORT).show();
                    return;
                }

                inquireInfoReq.setInquire_context(contentInput);

                // Each picture becomes "data:<mime>;base64,<code>" plus one space, and the last
                // space is then cut off. Two pictures give "data:<mime1>;base64,<code1>
                // data:<mime2>;base64,<code2>". With no pictures inquire_imgs is never set. The
                // paths are read at this moment, so a picture whose compression has not reported
                // back is encoded from its original file.
                if (imagePaths != null && imagePaths.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (String url : imagePaths) {
                        String pictureBase64Code = PictureUtil.imageToBase64(url);

                        buffer.append("data:").append(PictureUtil.getMimeType(url)).append(";base64,").append(pictureBase64Code).append(" ");
                    }
                    inquireInfoReq.setInquire_imgs(buffer.substring(0, buffer.toString().lastIndexOf(" ")));
                }

                submitInquire(inquireInfoReq);
                break;
        }
    }

    public final void submitInquire(AddInquireInfoReq inquireInfoReq) {

        // On success a toast shows and the screen closes. On error the base handler runs, then the
        // failure toast, and the text and pictures stay for another try.
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).addInquireInfo(inquireInfoReq), new BaseObserverY<Result>(this, true) {
            @Override
            public void showError(int errCode, String errMsg) {
                super.showError(errCode, errMsg);

                Toasty.normal(AdviseActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Result result) {
                Toasty.normal(AdviseActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                AdviseActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled, and any other result leaves the selection and grid as
        // they were. Within it, null data or another request code shows the "no data" toast.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                // Replaces the remembered selection so the next picker launch starts from this
                // one. imagePaths starts over with it.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedItems = images;
                imagePaths.clear();

                if (images != null && images.size() > 0) {
                    for (ImageItem image : images) {
                        // Each picture keeps its place in imagePaths; its compressed copy replaces
                        // it through this listener when the file it receives is non-null.
                        final String originalPath = image.path;
                        imagePaths.add(image.path);
                        Compress.with(this, new File(image.path))
                                .setQuality(20)
                                .strategy(Strategies.compressor())
                                .setCompressListener(new CompressListener() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The entry is found by its original path rather than a
                                        // saved index, because a delete in the grid can shift
                                        // positions before this callback runs. If the path is
                                        // gone, the compressed file is dropped. A failed
                                        // compression leaves the original path in place.
                                        int index = imagePaths.indexOf(originalPath);
                                        if (file != null && index >= 0) {
                                            imagePaths.set(index, file.getPath());
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }
                }

                //显示图片的配置

                MyAdapter adapter = new MyAdapter(images);
                // A new adapter over images, the same list now held in selectedItems, replaces the
                // previous one on each pick.
                gridView.setAdapter(adapter);

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class MyAdapter extends BaseAdapter {
        public List<ImageItem> items;

        public MyAdapter(List<ImageItem> itemList) {
            items = itemList;
        }

        public ImageItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AdviseActivity.this).inflate(R.layout.list_item_advise_pic, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img);
                holder.deleteButton = convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Thumbnails are requested square at a quarter of the grid width, so an 800-pixel grid
            // asks for 200 by 200.
            int width = gridView.getWidth() / 4;
            imagePicker.getImageLoader().displayImage(AdviseActivity.this, getItem(position).path, holder.imageView, width, width);//显示图片

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing the same position from both lists keeps imagePaths matched to the
                    // grid. Because items is the selectedItems list, the next picker launch also
                    // starts without this picture.
                    items.remove(position);
                    imagePaths.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
            public View deleteButton;
        }
    }
}
