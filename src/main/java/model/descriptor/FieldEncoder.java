/*
 * Field codec type whose options type is fixed to FieldCodecOptions.
 */
package model.descriptor;

public interface FieldEncoder<T> extends FieldCodec<T, FieldCodecOptions> {}
