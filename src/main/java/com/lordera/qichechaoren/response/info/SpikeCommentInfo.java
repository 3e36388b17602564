package com.lordera.qichechaoren.response.info;

/**
 * The info of an older answer (SpikeCommentResponse carries a list of them); no caller in the tree reads a field of it.
 */
public class SpikeCommentInfo {
}
