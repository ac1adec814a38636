/*
 * Shows scenes as thumbnail items and marks one of them as selected. The adapter holds the
 * selected index itself. A tap only passes the tapped position to onClick, so the caller must call
 * updateSelection to move the highlight. updateSelection rebinds just the old and new items, and
 * onBindViewHolder derives every visual difference (selected state, stroke, alpha, scale) from
 * whether the position equals selectedPosition.
 */
package com.seltano;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScenesAdapter extends RecyclerView.Adapter<ScenesAdapter.SceneVH> {

    /** 每项绑定的场景数据。 */
    private final List<ZenTimeViewModel.Scene> scenes;

    /** 当前选中项下标（RecyclerView 维度的选中态）。 */
    private int selectedPosition;
    /** 选中项点击回调。 */
    private final Function1<? super Integer, Unit> onClick;

    /**
     * @param scenes 场景列表
     * @param selected 初始选中项下标
     * @param onClick 选中项回调（点击某项）
     */
    public ScenesAdapter(List<ZenTimeViewModel.Scene> scenes, int selected, Function1<? super Integer, Unit> onClick) {
        this.scenes = scenes;
        // The initial index is not range-checked; a value such as -1 matches no position, so
        // onBindViewHolder draws no item as selected.
        this.selectedPosition = selected;
        this.onClick = onClick;
    }

    /**
     * 对外提供的选中态更新方法。
     * notifyItemChanged：只刷新旧/新两项，避免整表刷新。
     */
    public final void updateSelection(int newSelected) {
        // An unchanged index returns early, which saves two needless rebinds.
        if (newSelected == selectedPosition) return;
        int old = selectedPosition;
        selectedPosition = newSelected;
        // Both notifications are needed, because the old item must redraw as unselected and the
        // new one as selected; moving from 2 to 5 rebinds only items 2 and 5.
        notifyItemChanged(old);
        notifyItemChanged(selectedPosition);
    }

    /** ViewHolder：负责 item 的 findViewById。 */
    public final class SceneVH extends RecyclerView.ViewHolder {
        /** item 根容器（用于展示选中态与缩放）。 */
        private final View container;
        /** item 主图。 */
        private final ShapeableImageView img;
        /** item 小图标。 */
        private final ImageView icon;
        /** 场景名称。 */
        private final TextView name;

        public SceneVH(View view) {
            super(view);
            // 根容器
            container = view.findViewById(R.id.sceneItemRoot);
            // 主图（ShapeableImageView：支持圆角、strokeColor/strokeWidth）。
            img = view.findViewById(R.id.sceneThumb);
            // 小图标
            icon = view.findViewById(R.id.sceneIcon);
            // 名称
            name = view.findViewById(R.id.sceneName);
            // 点击回调：回传 bindingAdapterPosition（一定要检查 NO_POSITION）。
            view.setOnClickListener(v -> {
                // The position can be NO_POSITION while the item is being removed or the data has
                // changed before the next layout; the check keeps onClick from receiving -1.
                int p = getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    onClick.invoke(p);
                }
            });
        }

        /** 对外提供，避免直接访问 private 字段 */
        public final View getContainer() { return container; }
        public final ShapeableImageView getImg() { return img; }
        public final ImageView getIcon() { return icon; }
        public final TextView getName() { return name; }
    }

    /** 创建 VH：inflate item_scene_thumbnail，并把 view 交给 SceneVH 绑定控件引用。 */
    @Override
    public SceneVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the root's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_thumbnail, parent, false);
        return new SceneVH(v);
    }

    /**
     * 绑定数据 + 应用选中态样式。
     *
     * 关键点：
     * 1) 主图用 ShapeableImageView 的 strokeWidth 做描边；
     * 2) 小图标用 alpha 做轻微差异；
     * 3) container 用 setSelected(sel) 切换选中态；
     * 4) 通过 scale 微缩放体现选中。
     */
    @Override
    public void onBindViewHolder(SceneVH holder, int position) {
        ZenTimeViewModel.Scene s = scenes.get(position);
        // Each styling step below sets a value for both cases, so a recycled holder never keeps
        // the look of the item it showed before.
        boolean sel = (position == selectedPosition);

        // 1) 容器选中态
        holder.container.setSelected(sel);

        // 2) 顶部主图：设置图片；描边写到 ShapeableImageView 上
        holder.img.setImageResource(s.getThumbRes());
        holder.img.setAlpha(sel ? 1.0f : 0.82f);
        // The stroke is converted from dp to pixels through density: 2dp when selected and 1dp
        // otherwise, so at density 3.0 that is 6px versus 3px.
        holder.img.setStrokeWidth(holder.itemView.getResources().getDisplayMetrics().density * (sel ? 2f : 1f));

        // 3) 小图标：用 alpha 区分选中态
        holder.icon.setImageResource(s.getIconRes());
        holder.icon.setAlpha(sel ? 1.0f : 0.86f);

        // 4) 名称：选中项文字更“亮”
        holder.name.setText(s.getName());
        holder.name.setAlpha(sel ? 1.0f : 0.82f);

        // 5) 轻微缩放：选中项略大（0.92 -> 1.0）
        float scale = sel ? 1f : 0.92f;
        // Unselected items are drawn at 92% of their size, and the selected one at full size.
        holder.container.setScaleX(scale);
        holder.container.setScaleY(scale);
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }
}
