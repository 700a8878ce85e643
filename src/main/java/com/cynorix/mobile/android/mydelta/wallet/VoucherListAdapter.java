/*
 * Adapts a list of vouchers to VoucherView rows in a ListView, reusing views and their holders as
 * rows scroll. Each row is filled at once from the voucher's fields, and its list image is then
 * fetched through the shared download manager. That fetch runs after a post, so the request
 * carries the row's measured size. The list is stored as given, and every count and lookup reads
 * it directly.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynorix.apiclient.CacheableEndpoint;
import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.VoucherImageCallback;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.List;

public class VoucherListAdapter extends BaseAdapter {

    private List<Voucher> vouchers;
    private Context context;
    private SpiceRequestManager imageDownloadManager;

    public VoucherListAdapter(List<Voucher> vouchers, Context context, SpiceRequestManager imageDownloadManager) {
        // The list is kept by reference, not copied, and must not be null because getCount reads
        // its size.
        this.vouchers = vouchers;
        this.context = context;
        this.imageDownloadManager = imageDownloadManager;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletCardViewHolder holder = null;
        // A new view starts with a null holder, which setData then builds. A reused view brings
        // back the holder stored in its tag.
        if (null == convertView) {
            convertView = new VoucherView(context);
        } else {
            holder = (WalletCardViewHolder) convertView.getTag();
        }
        final VoucherView voucherView = (VoucherView) convertView;
        final Voucher voucher = vouchers.get(position);
        final String imageUrl = voucher.getListViewImage();

        holder = voucherView.setData(holder, voucher);
        voucherView.setTag(holder);
        // Besides the holder, the view carries the barcode number of the voucher it now shows
        // under a keyed tag. The image callback below is given the same number.
        voucherView.setTag(R.string.vouchers_barcode_image_view_tag, voucher.getBarcodeNumber());
        setPadding(voucherView);

        // Deferred with post so that getHeight and getWidth are read after layout and not as zero
        // on a freshly created view.
        voucherView.post(() -> {
            CacheableEndpoint cacheableEndpoint = new CacheableEndpoint(imageUrl, voucherView.getHeight(), voucherView.getWidth());
            imageDownloadManager.executeImageRequest(cacheableEndpoint, new VoucherImageCallback(voucherView, voucher.getBarcodeNumber()), context);
        });

        return voucherView;
    }

    /**
     * Adds 8dp on the left and right and 16dp at the bottom, with none on top, which spaces the
     * rows apart.
     */
    private void setPadding(VoucherView voucherView) {
        int horizontalSpacing = DeltaAndroidUIUtils.dpToPx(context, 8);
        int verticalSpacing = DeltaAndroidUIUtils.dpToPx(context, 16);
        voucherView.setPadding(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
    }
}
