// Stand-in for the Vungle publisher SDK's ad settings: only the incentivized user id.
package com.vungle.publisher;

public class AdConfig
{
    private String incentivizedUserId;

    public void setIncentivizedUserId(String userId)
    {
        incentivizedUserId = userId;
    }

    public String getIncentivizedUserId()
    {
        return incentivizedUserId;
    }
}
