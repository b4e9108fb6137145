// Stand-in for the IronSource mediation SDK's placement, handed to the reward callback.
package com.ironsource.mediationsdk.model;

public class Placement
{
    private final String placementName;

    public Placement(String placementName)
    {
        this.placementName = placementName;
    }
}
