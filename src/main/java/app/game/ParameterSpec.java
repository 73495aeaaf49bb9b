/*
 * Fields are filled by key through @Field. label and class_name are required, while parameter is
 * optional and defaults to null.
 */
package app.game;

public final class ParameterSpec extends ReflectAnnotation
{
    @Field(key = "label", required = true)
    public String label;

    @Field(key = "class_name", required = true)
    public String className;

    @Field(key = "parameter", required = false)
    public String parameter = null;
}
