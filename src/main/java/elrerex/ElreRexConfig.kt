/*
 * Top-level settings holder whose image options default to ImageConfig's own defaults.
 */
package elrerex

data class ElreRexConfig(
    val imageConfig: ImageConfig = ImageConfig(),
)
