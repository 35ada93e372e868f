/*
 * Builds one SectorView per platform tile and moves them as a group. placeAt puts all sectors at
 * one point with their own yaws and adds them to the render list. setPositions and rotateSectors
 * hand out per-sector positions and turns, and setOpacity fades every sector. setSegments must run
 * first, since every other method iterates its list.
 */
package com.renbelio.helixjump.view;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.presenter.BallPresenter;
import com.renbelio.helixjump.presenter.contract.Presenter;
import com.renbelio.helixjump.effects.PathPainter;
import com.renbelio.helixjump.screens.game.GameScreen;

import java.util.ArrayList;
import java.util.List;

public final class TowerView extends Registered<PathPainter> implements PathPainter {
    private ModelInstance centerModel;
    private List<SectorView> sectors;

    public TowerView(Presenter<PathPainter> presenter) {
        super(presenter);
    }

    public final void setCenterModel(ModelInstance centerModel) {
        this.centerModel = centerModel;
    }

    @Override
    public final void setSegments(List<PlatformTile> segments) {
        sectors = new ArrayList<>();
        for (PlatformTile segment : segments) {
            // Each view is bound to its own new BallPresenter for that tile through the Registered
            // constructor.
            SectorView sectorView = new SectorView(new BallPresenter(segment));
            sectors.add(sectorView);
        }
    }

    @Override
    public final void setPositions(Vector3... positions) {
        int i = 0;
        for (SectorView sector : sectors) {
            Vector3 currentPosition = positions[i];
            sector.sectorModel.transform.setTranslation(currentPosition);
            // The index stops at the last position, so 3 sectors with 2 positions use positions 0,
            // 1, 1.
            i = (positions.length > i + 1) ? i + 1 : i;
        }
        // The centre follows the first position, so positions must be non-empty whenever there is
        // a sector or a centre model.
        if (centerModel != null) {
            centerModel.transform.setTranslation(positions[0]);
        }
    }

    @Override
    public final void rotateSectors(float[] segmentAngles, Vector3... positions) {
        int i = 0;
        for (SectorView sector : sectors) {
            Vector3 currentPosition = positions[i];
            // segmentAngles is read with the same clamped index, so it needs an entry for every
            // index reached.
            sector.rotate(currentPosition, segmentAngles[i]);
            i = (positions.length > i + 1) ? i + 1 : i;
        }
    }

    @Override
    public final void placeAt(Vector3 position, float... angle) {
        int i = 0;
        for (SectorView sector : sectors) {
            // This index is not clamped, so angle needs one entry per sector.
            float segmentAngle = angle[i];
            sector.sectorModel.transform.setTranslation(position);
            // The yaw is added to the existing rotation rather than replacing it.
            sector.sectorModel.transform.rotate(Vector3.Y, segmentAngle);
            GameScreen.instances.add(sector.sectorModel);
            i++;
        }
    }

    @Override
    public final void setOpacity(float opacity) {
        for (SectorView sector : sectors) {
            sector.setOpacity(opacity);
        }
    }

}
