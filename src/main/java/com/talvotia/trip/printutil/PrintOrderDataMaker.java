/*
 * Builds a print job as a list of byte chunks for a label printer. A PrinterWriter chosen by paper
 * size supplies centering bytes first and its closing bytes last. Between them sits a text command
 * block with a modelStr title, a QR code encoding qr1 and qr2 as a caption. Width and height are
 * passed to the writer in (height, width) order.
 */
package com.talvotia.trip.printutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {
    private String qr1;
    private String qr2;
    private String modelStr;
    private int width;
    private int height;
    Context btService;
    private String remark ="示例科技推出了餐厅管理系统，可用手机快速接单（来自客户的预订订单），进行订单管理、后厨管理等管理餐厅。";


    public PrintOrderDataMaker(Context context,String qr1, String qr2, String modelStr, int width, int height) {
        this.qr1 = qr1;
        this.qr2 = qr2;
        this.modelStr = modelStr;
        this.width = width;
        this.height = height;
        this.btService = context;
    }

    //获取打印数据
    @Override
    public List<byte[]> getPrintData(int paperSize) {
        List<byte[]> data = new ArrayList<>();

        try {
            PrinterWriter printer;
            // Only 58 selects the 58 mm writer; any other value, including 0, selects 80 mm.
            if (paperSize == 58) {
                printer = new PrinterWriter58mm(height, width);
            } else {
                printer = new PrinterWriter80mm(height, width);
            }
            printer.setAlignCenter();//居中打印

            data.add(printer.getDataAndReset());

            printer.printLineFeed();

            // The command block is plain text, so modelStr, qr1 and qr2 are inserted unescaped,
            // and getBytes uses the platform default charset.
            data.add( (
                    "! 0 200 200 500 1\n"+
                    "CENTER\n"+
                    "T 4 0 10 0 "+modelStr+"\n"+
                    "B QR 160 50 M 2 U 12\n"+
                    "MA,"+qr1+"\n"+
                    "ENDQR\n"+
                    "CENTER\n"+
                    "T 4 0 10 310 "+qr2+"\n"+
                    "PRINT"
            ).getBytes());

            data.add(printer.getDataAndClose());
        } catch (Exception e) {
            // Any exception yields an empty list rather than the chunks built so far.
            return new ArrayList<>();
        }
        return data;
    }


    // 创建二维码
    private Bitmap createQRCode(String content) {
        // Builds a QR bitmap of size 50 for content, with no logo overlay.
        Bitmap btm = CodeUtils.createQRCode(content,50,null);
        return btm;
    }


}
