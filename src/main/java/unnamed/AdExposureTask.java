/*
 * Ad task that, when executed, asks the component's ad service to end exposure of the stored ad
 * unit, passing along the inherited value c.
 */
package unnamed;

import java.util.Objects;

public final class AdExposureTask extends AsyncAdTask {
    public final String adUnitId;
    public final AdComponent adManager;

    public AdExposureTask(AdComponent adComponent, String adUnitId) {
        super(adComponent, true);
        this.adUnitId = adUnitId;
        this.adManager = Objects.requireNonNull(adComponent);
    }

    @Override
    public final void execute() {
        ((AdService) fi6.l(this.adManager.getAdService())).endAdUnitExposure(this.adUnitId, this.c);
    }
}
