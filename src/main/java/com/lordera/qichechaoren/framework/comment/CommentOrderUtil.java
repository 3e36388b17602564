/*
 * Reorders comment labels into a randomized interleaving and returns a new list, leaving the input
 * untouched. Null or empty input gives an empty list, and one label is returned as is. Two labels
 * are swapped about half the time. For three or more, a random pivot is chosen, and labels are
 * then taken alternately from just right of the pivot and from the pivot leftward.
 */
package com.lordera.qichechaoren.framework.comment;

import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:评论标签排列算法
 */
public class CommentOrderUtil {

    /**
     * 标签排序，交叉排列
     */
    public static List<LabelItem> interleaveLabels(List<LabelItem> labelItems) {
        if (labelItems == null || labelItems.size() == 0) {
            return new ArrayList<>();
        }
        List<LabelItem> result = new ArrayList<>();
        //只有一条数据
        if (labelItems.size() == 1) {
            result.addAll(labelItems);
        } else if (labelItems.size() == 2) {
            double random = Math.random();
            LogUtils.debug("commentUtil ","random---"+random);
            // Swaps the pair when the draw exceeds 0.5, so each order comes out about half the
            // time.
            if (random > 0.5) {
                result.add(labelItems.get(1));
                result.add(labelItems.get(0));
            } else {
                result.addAll(labelItems);
            }
        } else {
            //总长度
            int length = labelItems.size();
            //中间位置的下标
            int centerIndex = (int) (Math.random() * length);
            //当随机数为0或者正好等于长度的时候，获取中间位置的数据
            if (centerIndex == 0 || centerIndex == length) {
                // A pivot of 0 moves to the middle, e.g. length 5 gives 2, so the pivot always
                // ends up between 1 and length-1.
                centerIndex = length / 2;
            }
            //中间位置及左边的总数
            int leftCount = centerIndex + 1;
            //中间位置右边的总数
            int rightCount = length - centerIndex - 1;
            //中间位置两侧数目较多的一侧的总个数
            int maxCount = Math.max(leftCount, rightCount);
            LogUtils.debug("commentUtil ","length---"+length+"-----position-----"+centerIndex+"----totalA----"+leftCount+"-----totalB---"+rightCount);
            // Each round adds one label from the right side, then one from the pivot going left.
            // E.g. length 5 with pivot 2 gives left 3, right 2 and order 3,2,4,1,0, while pivot 4
            // gives right 0 and order 4,3,2,1,0.
            for (int i = 0; i < maxCount; i++) {
                //右侧优先添加
                if (rightCount > 0) {
                    result.add(labelItems.get(centerIndex+1+i));
                    rightCount--;
                }
                if (leftCount > 0 ) {
                    result.add(labelItems.get(centerIndex-i));
                    leftCount--;
                }
            }
        }
        return result;
    }
}
