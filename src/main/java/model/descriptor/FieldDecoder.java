/*
 * Field codec type whose options type is fixed to FieldDecoderOptions.
 */
package model.descriptor;

public interface FieldDecoder<T> extends FieldCodec<T, FieldDecoderOptions> {}
