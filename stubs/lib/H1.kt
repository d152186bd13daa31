// Stand-in for the shrunk work-library priority enum (H1.d_2).
package H1

enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
