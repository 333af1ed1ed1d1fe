#!/usr/bin/env bash
# Copies the sources to compile: every file under SRC except those that EXCLUDED names (one path a line,
# relative to SRC; blank lines and lines starting with # are skipped). Args: SRC EXCLUDED OUT
set -euo pipefail
SRC=$1 EXCLUDED=$2 OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$OUT.all"
sed -e 's/[[:space:]]*$//' -e '/^$/d' -e '/^#/d' "$EXCLUDED" | sort -u > "$OUT.excluded"
comm -23 "$OUT.all" "$OUT.excluded" > "$OUT.list"
tar -C "$SRC" -cf - -T "$OUT.list" | tar -C "$OUT" -xf -
echo "select-sources: $(wc -l < "$OUT.list") of $(wc -l < "$OUT.all") files compiled"
