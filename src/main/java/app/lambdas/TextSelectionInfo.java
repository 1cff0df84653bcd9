/*
 * Immutable pair of layout coordinates and a text layout binding. A shared EMPTY instance holds
 * two nulls, and a copy helper keeps or replaces each part.
 */
package app.lambdas;

import app.mappers.PictureSectionBinding;

import layout.Coordinates;

import nodes.NodeCoordinates;

public final class TextSelectionInfo {
  public static final TextSelectionInfo EMPTY;
  public final Coordinates coordinates;
  public final PictureSectionBinding textLayout;

  public TextSelectionInfo(Coordinates coordinates, PictureSectionBinding textLayoutResult) {
    this.coordinates = coordinates;
    this.textLayout = textLayoutResult;
  }

  public static TextSelectionInfo copy$default(
    TextSelectionInfo info,
    NodeCoordinates nodeCoordinates,
    PictureSectionBinding textLayoutResult,
    int mask) {
    // Each set bit keeps the existing value: bit 1 for coordinates, bit 2 for the layout; mask 3
    // copies both from info, mask 0 uses both given arguments.
    Coordinates coordinates = (mask & 1) != 0 ? info.coordinates : nodeCoordinates;
    if ((mask & 2) != 0) {
      textLayoutResult = info.textLayout;
    }
    return new TextSelectionInfo(coordinates, textLayoutResult);
  }

  static {
    EMPTY = new TextSelectionInfo(null, null);
  }
}
