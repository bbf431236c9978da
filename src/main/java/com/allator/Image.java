package com.allator;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * 简单的图片处理工具
 */
public class Image {
    /**
     * 生成缩略图(覆盖原图片)
     * @param realPath 图片原始路径
     * @param ratio 缩略比例(如：0.2f)
     * @throws Exception
     */
    public static void zoom(String realPath, float ratio) throws Exception {
        // Overwriting works because the source is fully decoded before the output file is opened.
        zoom(realPath, realPath, ratio);
    }

    /**
     * 生成缩略图
     * @param realPath 图片原始路径
     * @param newPath 生成新路径/名称
     * @param ratio 缩略比例(如：0.2f)
     * @throws Exception
     */
    @SuppressWarnings("restriction")
	public static void zoom(String realPath, String newPath, float ratio) throws Exception {
        File realFile = new File(realPath);
        if (!realFile.exists()) {
            throw new Exception("源图像文件不存在。");
        }

        BufferedImage bufImg = ImageIO.read(realFile);
        // 生成的缩略图大小 = 原图片 * ratio
        int width = (int)(bufImg.getWidth() * ratio);
        int height = (int)(bufImg.getHeight() * ratio);
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }

        zoom(realPath, newPath, width, height);
    }

    /**
     * 生成缩略图(覆盖原图片)
     * @param realPath 图片原始路径
     * @param width 缩略图宽(如：640)
     * @param height 缩略图高(如：480)
     * @throws Exception
     */
    public static void zoom(String realPath, int width, int height) throws Exception {
        zoom(realPath, realPath, width, height);
    }

    /**
     * 生成缩略图
     * @param realPath 图片原始路径
     * @param newPath 生成新路径/名称
     * @param width 缩略图宽(如：640)
     * @param height 缩略图高(如：480)
     * @throws Exception
     */
    public static void zoom(String realPath, String newPath, int width, int height) throws Exception {
        File realFile = new File(realPath);
        if (!realFile.exists()) {
            throw new Exception("源图像文件不存在。");
        }

        BufferedImage bufImg = ImageIO.read(realFile);

        zoom(bufImg, newPath, width, height);
    }

    /**
     * 创建缩略图，以JPEG格式保存
     * @param bufImg 原图像
     * @param newPath 保存路径
     * @param width 缩略图宽
     * @param height 缩略图高
     * @throws IOException
     */
    @SuppressWarnings("restriction")
	private static void zoom(BufferedImage bufImg, String newPath, int width, int height) throws IOException {
        // TYPE_INT_RGB has no alpha channel, so transparency is lost. The output is always JPEG,
        // whatever extension the target path has.
        BufferedImage tagImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = tagImg.getGraphics();
        // The scaled image fills the whole target, so the aspect ratio follows width and height
        // rather than the source. SCALE_SMOOTH favours quality over speed.
        g.drawImage(bufImg.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH), 0, 0, null);

        FileOutputStream out = new FileOutputStream(newPath);
        try {
            ImageIO.write(tagImg, "jpeg", out);
        } finally {
            out.close();
        }
    }

    /**
     * 图片切割(不等比例，不改变尺寸)
     * @throws Exception
     */
    public void cut(String srcImageFile, String descDir, int x, int y, int cutWidth,int cutHeight) throws Exception {
        ImageInputStream input = null;
        // The JPEG reader is used whatever format the source file actually has.
        ImageReader reader = ImageIO.getImageReadersByFormatName("jpg").next(); // 创建ImageReader
        FileInputStream fis = new FileInputStream(srcImageFile);
        try {
            input = ImageIO.createImageInputStream(fis);  // 创建ImageInputStream
            // The input is seek-forward-only, which is why reading starts at image index 0.
            reader.setInput(input, true); // 配置ImageReader
            ImageReadParam param = reader.getDefaultReadParam(); // 配置ImageReadParam

            Rectangle rect = new Rectangle(x, y, cutWidth, cutHeight); //指定截取范围
            // Only this region is decoded, and it keeps its original pixel size.
            param.setSourceRegion(rect);

            BufferedImage bi = reader.read(0, param);
            ImageIO.write(bi, "jpg", new File(descDir)); // 保存新图片
        } finally {
            reader.dispose();
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                fis.close();
            }
        }
    }
}
