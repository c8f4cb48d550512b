/*
 * Binds contact search results to rows that show a nickname, an avatar image or, without one, the
 * nickname's first character in a circle, plus an optional selection checkbox. Row taps go to
 * OnRecycleItemClickListener2 with the position and contact, and checkbox changes are written
 * straight into the contact's checkbox select status, so selections live in the data rather than
 * in the views. Rows are drawn from mDataList, inherited from FuzzySearchBaseAdapter.
 */
package cn.priridex.bvnext.module.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.im.utils.GlideUtils;
import cn.priridex.bvnext.im.view.CircleTextView;

import com.ralvivik.fuzzysearchlibrary.FuzzySearchBaseAdapter;
import com.ralvivik.fuzzysearchlibrary.IFuzzySearchRule;

import java.util.List;

/**
 * @Description : 模糊搜索选择联系人
 */


public class FuzzySearchAdapter extends FuzzySearchBaseAdapter<ContactsMode, FuzzySearchAdapter.ItemHolder> {

    /**
     * cbSelect is shown only while this is true; it starts false.
     */
    private boolean isShowCheckbox = false;
    private OnRecycleItemClickListener2 onItemClickListener;
    /**
     * Set only by the (Context, List) constructor and passed to GlideUtils when a row has an image
     * file.
     */
    private Context context;

    public void setOnItemClickListener2(OnRecycleItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvName;
        RelativeLayout relativeLayout;
        ImageView ivIMIcon;
        CircleTextView tvIMIcon;

        public ItemHolder(View v) {
            super(v);
            cbSelect = (CheckBox) v.findViewById(R.id.cbSelect);
            tvName = (TextView) v.findViewById(R.id.tvName);
            relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
            ivIMIcon = (ImageView) v.findViewById(R.id.ivIMIcon);
            tvIMIcon = (CircleTextView) v.findViewById(R.id.tvIMIcon);
        }
    }

    public FuzzySearchAdapter() {
        super(null);
    }

    public FuzzySearchAdapter(Context context, List<ContactsMode> list) {
        // The base class gets a null search rule here, as with the no-argument constructor.
        super(null, list);
        this.context = context;
    }

    public FuzzySearchAdapter(IFuzzySearchRule iFuzzySearchRule) {
        super(iFuzzySearchRule);
    }

    public FuzzySearchAdapter(IFuzzySearchRule iFuzzySearchRule, List<ContactsMode> srcDataList) {
        super(iFuzzySearchRule, srcDataList);
    }

    @Override
    public FuzzySearchAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);
        return new FuzzySearchAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // With a null or empty mDataList the holder is left as it was.
        if (null != mDataList && mDataList.size() > 0) {
            if (isShowCheckbox) {
                holder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }

            holder.tvName.setText(mDataList.get(position).getNickName()); //用户昵称
            // A non-empty image file path shows the loaded image and hides the letter circle;
            // otherwise the circle is shown instead.
            if (!TextUtils.isEmpty(mDataList.get(position).getImgFile())) {
                holder.ivIMIcon.setVisibility(View.VISIBLE);
                holder.tvIMIcon.setVisibility(View.GONE);
                GlideUtils.getInstance().loadImage(context, mDataList.get(position).getImgFile(), holder.ivIMIcon);
            } else {
                holder.ivIMIcon.setVisibility(View.GONE);
                holder.tvIMIcon.setVisibility(View.VISIBLE);
                // Needs a non-empty nickname, since substring(0, 1) throws on an empty string; a
                // nickname "Sales" shows "S".
                holder.tvIMIcon.setText(mDataList.get(position).getNickName().substring(0, 1).trim());
            }
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != FuzzySearchAdapter.this.onItemClickListener) {
                        // Reports the position captured at bind time together with the contact
                        // stored there.
                        FuzzySearchAdapter.this.onItemClickListener.onItemClick2(position, mDataList.get(position));
                    }
                }
            });
            // Clearing the listener first stops setChecked on a recycled holder from firing the
            // previous row's listener and overwriting that contact's status.
            holder.cbSelect.setOnCheckedChangeListener(null);
            holder.cbSelect.setChecked(mDataList.get(position).isCheckboxSelectStatus());
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Every toggle, by the user or by code, is saved to the contact, so a rebound
                    // row shows the same state.
                    mDataList.get(position).setCheckboxSelectStatus(b);
                }
            });
        }
    }

    public interface OnRecycleItemClickListener2 {
        void onItemClick2(int position, ContactsMode contact);
    }


}
