/*
 * Label that draws its text through a font shader loaded from the internal shaders folder. It sets
 * that shader on the batch only for its own draw. Each instance compiles its own shader program.
 */
package com.app.core.ui.label;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;

public final class ShaderLabel extends Label {
  private final ShaderProgram shader;

  private ShaderLabel(CharSequence text, LabelStyle style) {
    super(text, style);

    ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shaders/font.vert"),
        Gdx.files.internal("shaders/font.frag"));

    // On a compile failure the log and the fragment source are written out, but the program is
    // still kept and used.
    if (!shader.isCompiled())
      Gdx.app.error("shader", "compilation failed:\n" + shader.getLog() + " " + Gdx.files.internal("shaders/font.frag").readString());

    this.shader = shader;
  }

  public ShaderLabel (CharSequence text, Skin skin, String fontName, String colorName) {
    // The font and the color are looked up in the skin by name.
    this(text, new LabelStyle(skin.getFont(fontName), skin.getColor(colorName)));
  }

  @Override
  public final void draw(Batch batch, float parentAlpha) {
    if (shader != null)
      batch.setShader(shader);

    super.draw(batch, parentAlpha);

    // Null restores the batch's default shader, so later actors draw normally.
    if (shader != null)
      batch.setShader(null);
  }
}
