#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar-files/.
#  0. stage src/main/java into target/staged-src, less the files named in build/excluded-sources.txt
#  1. unzip each AAR into target/aars/<file name>/
#  2. unzip its classes.jar and libs/*.jar into target/classes (so javac, kotlinc and surefire see them)
#  3. write public.xml from the first commit's resource-id classes (build/PublicXml.java), so R keeps
#     the numbers the code hard-codes, then link src/main/res + every AAR res/ with Debian's aapt (v1):
#       target/generated-sources/r/**/R.java  (one R per package the code imports R from, and per AAR)
#       target/resources.ap_                  (binary manifest + resources.arsc + res/, read by Robolectric)
#  4. build the native config library stubs/native/appdata.c into target/native/libappdata.so (gcc)
#  5. write the run's hosts file target/hosts (jdk.net.hosts.file of surefire and start/run.sh):
#     this machine's names and the SMTP host that util/MailSender.kt names, on loopback
# usage: android-prepare.sh <basedir> <builddir> <classes dir> <framework-res.apk>
set -euo pipefail
BASE=$1 OUT=$2 CLASSES=$3 FRAMEWORK=$4
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. staged sources: one exclusion list names the first-commit files that are not compiled yet
STAGED=$OUT/staged-src
rm -rf "$STAGED"; mkdir -p "$STAGED"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | LC_ALL=C sort) |
  grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build/excluded-sources.txt") |
  tar -C "$BASE/src/main/java" -cf - -T - | tar -C "$STAGED" -xf -

FILES=$OUT/aar-files
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
mkdir -p "$AARS" "$CLASSES"

args=(package -f -m --auto-add-overlay
      -M "$BASE/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK"
      -J "$GEN"
      -F "$OUT/resources.ap_"
      -S "$OUT/res")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")

pkgs=()
shopt -s nullglob
while IFS= read -r aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
    done
    # AGP-built AARs use two forms that Debian's aapt (v1) rejects; rewrite them in our unpacked copy:
    #  <id name="x"/>                                     -> <item type="id" name="x"/>
    #    (aapt: "Found tag id where item is expected")
    #  <attr format="float" name="android:alpha"/> in a declare-styleable -> <attr name="android:alpha"/>
    #    (aapt: 'Attribute "android:alpha" has already been defined')
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    fi
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  # a library that has resources (R.txt not empty) needs its own R class, e.g. androidx.appcompat.R
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$p")
  fi
done < <(find "$FILES" -name '*.aar' | LC_ALL=C sort)

# All AAR classes share one directory, so two AARs with the same class (e.g. savedstate 1.1.0 and
# savedstate-android 1.4.0) would silently overwrite each other: refuse that.
dups=$(for d in "$AARS"/*/; do
         for j in "$d/classes.jar" "$d"/libs/*.jar; do
           [ -f "$j" ] && unzip -Z1 "$j" | grep '\.class$' | sed "s#\$# $(basename "$d")#"
         done
       done | LC_ALL=C sort | awk '{ if ($1==p) { print pl; print } ; p=$1; pl=$0 }' | LC_ALL=C sort -u)
if [ -n "$dups" ]; then
  echo "The same class comes from two AARs (align their versions in the pom):" >&2
  echo "$dups" | head -20 >&2
  exit 1
fi

# 3. src/main/res plus the generated public.xml and id items, linked as the base resource dir
rm -rf "$OUT/res"; cp -r "$BASE/src/main/res" "$OUT/res"; mkdir -p "$OUT/res/values"
java "$BASE/build/PublicXml.java" "$BASE/src/main/java" "$BASE/src/main/res" "$AARS" "$OUT/res/values"

# aapt (v1) cannot resolve a forward reference "@id/x" to an id that a later "@+id/x" creates
# (material's layouts do this). Declare every id named in the AARs' R.txt files in one extra
# resource dir, passed last: aapt gives the first -S the highest priority, the last the lowest.
IDS=$OUT/aar-ids/res/values
rm -rf "$OUT/aar-ids"; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$AARS"/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | LC_ALL=C sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/ids.xml"
args+=(-S "$OUT/aar-ids/res")

# the packages the code imports R from
pkgs+=(app com.syvirix res resources app.resources app.resources3 org.linphone com.zalravel)
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

rm -rf "$GEN" "$OUT/resources.ap_"; mkdir -p "$GEN"
printf '%q ' "$AAPT" "${args[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"$AAPT" "${args[@]}"

# 4. the native config library that com/zalravel/JniInfoHolder.java loads
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT/native"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/native/libappdata.so" "$BASE/stubs/native/appdata.c"

# 5. the hosts file: the mail sender's host is the mail stand-in (stubs/server/java/standin/StandInMail.kt)
SMTP_HOST=$(sed -n 's/.*val smtpHost = "\([^"]*\)".*/\1/p' "$BASE/src/main/java/util/MailSender.kt")
printf '127.0.0.1 localhost %s %s\n::1 localhost\n' "$HOSTNAME" "$SMTP_HOST" > "$OUT/hosts"
