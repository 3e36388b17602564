package com.lordera.qichechaoren.user.feedback;

/**
 * A single entry point; the nickname is passed straight on to the API call.
 */
public interface OrderStatisticsContract {

	void saveNickname(String nickname);

}
