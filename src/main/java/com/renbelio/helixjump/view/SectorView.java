/*
 * Stores, for each attached piece, the sector's yaw and the piece's yaw captured at attach time.
 * On each rotate it uses them to place the piece 0.75 out from the sector's position and to turn
 * it by their difference. One blending attribute object is set on the sector and on every attached
 * piece, and setOpacity changes only that object's opacity.
 */
package com.renbelio.helixjump.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.renbelio.helixjump.presenter.contract.Presenter;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.effects.ModelTinter;
import com.renbelio.helixjump.screens.game.GameScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * One sector model with attached piece models, which are re-placed around it on every rotate.
 * setModel must run before any other method.
 */
public final class SectorView extends Registered<ModelTinter> implements ModelTinter {
    /**
     * Package-visible so TowerView can move the sector directly.
     */
    ModelInstance sectorModel;
    private Array<ModelInstance> pieces;
    /**
     * baseAngles and pieceAngles are parallel to pieces: index i holds the two yaws recorded when
     * piece i was attached.
     */
    private List<Float> baseAngles;
    private List<Float> pieceAngles;
    private BlendingAttribute blending;

    public SectorView(Presenter<ModelTinter> presenter) {
        super(presenter);
    }

    @Override
    public final void setModel(String id) {
        Model model = Assets.instance.getPieceModel(id);
        sectorModel = new ModelInstance(model);
        pieces = new Array<>();
        baseAngles = new ArrayList<>();
        pieceAngles = new ArrayList<>();
        blending = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        sectorModel.materials.get(0).set(blending);
    }

    @Override
    public final void attachModel(ModelInstance modelInstance) {
        modelInstance.materials.get(0).set(blending);
        pieces.add(modelInstance);
        // The sector's yaw is read now, so a piece attached after the sector has turned records a
        // different base.
        baseAngles.add(getYawDegrees(sectorModel));
        pieceAngles.add(getYawDegrees(modelInstance));
    }

    @Override
    public final void setTint(Color color) {
        sectorModel.userData = color;
        sectorModel.materials.get(0).set(ColorAttribute.createDiffuse(color));
    }

    @Override
    public final void rotate(Vector3 position, float angle) {
        sectorModel.transform.rotate(position, angle);
        // With no pieces attached, only the sector turns.
        if (pieces.size != 0) {
            Vector3 origin = new Vector3();
            sectorModel.transform.getTranslation(origin);
            Vector3 up = new Vector3(0f, 1f, 0f);
            // up and front are the sector's local y and z axes in world space, so pieces follow
            // the sector's tilt as well as its yaw.
            up.rot(sectorModel.transform);
            Vector3 front = new Vector3(0f, 0f, 1f);
            front.rot(sectorModel.transform);
            Quaternion orientation = new Quaternion();
            sectorModel.transform.getRotation(orientation);
            int i = 0;
            for (ModelInstance piece : pieces) {
                // For a base yaw of 90, front is scaled to 0.75 and turned -90 about up, giving
                // the piece's offset from the sector's origin.
                Vector3 placement = front.cpy().scl(0.75f).rotate(up, -baseAngles.get(i));
                // Piece 0 rises 0.01 and piece 3 rises 0.0103, so no two pieces sit at the same
                // height.
                Vector3 lift = up.cpy().scl(0.01f + i * 0.0001f); // Small per-piece lift
                Vector3 piecePosition = origin.cpy().add(placement).add(lift);
                piece.transform.setToTranslation(piecePosition);
                piece.transform.rotate(orientation);
                // The piece takes the sector's full orientation plus its own yaw offset: a piece
                // attached at 30 on a sector at 10 turns 20 more about Y.
                piece.transform.rotate(Vector3.Y, pieceAngles.get(i) - baseAngles.get(i));
                i++;
            }
        }
    }

    public final void setOpacity(float opacity) {
        blending.opacity = opacity;
        // The opacity stays stored even below 0.1; removing an instance that is already gone from
        // the list has no effect.
        if (opacity < 0.1f) {
            GameScreen.instances.removeValue(sectorModel, true);
            for (ModelInstance modelInstance : pieces) {
                GameScreen.instances.removeValue(modelInstance, true);
            }
        }
    }

    // Yaw of the instance's rotation in degrees, zero at the gimbal poles
    private static float getYawDegrees(ModelInstance instance) {
        Quaternion q = new Quaternion();
        instance.transform.getRotation(q);
        float test = q.y * q.x + q.z * q.w;
        int pole = test > 0.499f ? 1 : test < -0.499f ? -1 : 0;
        float yaw;
        if (pole == 0) {
            // atan2 gives radians in (-π, π], so the result lies in (-180, 180] degrees, and an
            // identity rotation gives 0.
            yaw = MathUtils.atan2((q.y * q.w + q.x * q.z) * 2f, 1f - (q.x * q.x + q.y * q.y) * 2f);
        } else {
            yaw = 0f;
        }
        return yaw * MathUtils.radiansToDegrees;
    }
}
