/*
 * Opens the downloaded PDF from the app's private files with the platform PdfRenderer and shows
 * one page at a time, scaled to screen width, with previous and next buttons that step page_index.
 * showPage is the only place the image and counter change, and it drops indexes outside the
 * document, so the buttons need no bounds checks of their own. The renderer stays open for the
 * fragment's life and is closed in onDestroy.
 */
package Fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavel.mytv.R;

import java.io.File;

/**
 * Page 14 of the router: shows the PDF that DownloadService saved as the app file
 * Dynamic_New.LAST_PDF_NAME_NEW, one page at a time, opened with the arg pdf_password when one is
 * given (the platform renderer takes a password from Android 15 on).
 */
public class PdfView_Fragment extends Fragment_Base_Fragment {

    View view;
    ImageView img_pdf_page;
    TextView txt_pdf_page, txt_pdf_prev, txt_pdf_next;
    PdfRenderer renderer;
    int page_index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        img_pdf_page = view.findViewById(R.id.img_pdf_page);
        txt_pdf_page = view.findViewById(R.id.txt_pdf_page);
        txt_pdf_prev = view.findViewById(R.id.txt_pdf_prev);
        txt_pdf_next = view.findViewById(R.id.txt_pdf_next);
        // A missing bundle or key gives an empty password, which sends the open down the plain,
        // no-password branch.
        String password = getArguments() != null ? getArguments().getString("pdf_password", "") : "";
        try {
            File file = getActivity().getFileStreamPath(Dynamic_New.LAST_PDF_NAME_NEW);
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // A password is applied only when it is non-empty and the device runs API 35 or later,
            // where LoadParams exists.
            if (password != null && !password.equals("") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                renderer = new PdfRenderer(fd, new LoadParams.Builder().setPassword(password).build());
            } else {
                renderer = new PdfRenderer(fd);
            }
            showPage(0);
        } catch (Exception e) {
            e.printStackTrace();
            toast("PDF could not be opened");
        }
        txt_pdf_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(page_index - 1);
            }
        });
        txt_pdf_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(page_index + 1);
            }
        });
        return view;
    }

    private void showPage(int index) {
        // This guard covers taps outside the document, e.g. prev on the first page asks for -1 and
        // is dropped, leaving page_index as it was.
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        page_index = index;
        PdfRenderer.Page page = renderer.openPage(index);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The height keeps the page's aspect ratio: a 612 by 792 page on a 1080 px wide screen
        // gives 1080*792/612 = 1397 px after integer division.
        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
        // Without this fill, areas the page leaves unpainted would stay transparent.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // The page is closed before the next openPage, since the renderer allows only one open
        // page at a time.
        page.close();
        img_pdf_page.setImageBitmap(bitmap);
        // The counter is 1-based: index 0 of a 12-page file shows 1/12.
        txt_pdf_page.setText((index + 1) + "/" + renderer.getPageCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.close();
        }
    }
}
