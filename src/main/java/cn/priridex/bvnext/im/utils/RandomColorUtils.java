/*
 * Picks one of eight hex colour strings at random; nextInt(8) yields 0 to 7, which covers every
 * entry.
 */
package cn.priridex.bvnext.im.utils;

import java.util.Random;

public class RandomColorUtils {

    public static String getRandColor() {
        Random random = new Random();
        String sColor[] = new String[]{"#b79aed","#86cb7f","#f78185","#71baf8","#bcd965","#e584d2","#6dc7cd","#ffc674"};
        int index = random.nextInt(8);
        String randColor = sColor[index];
        return randColor;
    }

}
