package com.lordera.qichechaoren.user.feedback;

/**
 * A single entry point; the token string is passed straight on to the API call.
 */
public interface OrderStatisticsContract {

	void loadOrderStatistics(String userToken);

}
