#!/usr/bin/env bash
# Resolves android-deps.xml the way Gradle would (one version per group:artifact, the highest; an
# artifact is an AAR when any path says so), unpacks every AAR under target/android-libs/aars (read
# by scripts/gen-r.sh) and installs the classes of all AARs as com.zenlelor.fit:android-libs, whose
# POM names the plain jars of the closure. Maven alone can't: it puts no AAR on a class path.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/android-libs
MVN="mvn -B -q ${MVN_ARGS:-}"
rm -rf "$OUT" && mkdir -p "$OUT/aars" "$OUT/classes"

# 1. collect the graph (POMs only, every path: -Dverbose keeps the versions Maven would omit)
$MVN -f android-deps.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose \
  -DoutputFile="$PWD/$OUT/tree.txt" -DoutputType=text
# lines look like "+- g:a:type[:classifier]:version:scope" or "|  \- (g:a:type:version:scope - omitted ...)"
sed -n 's/^[|+\\ -]*(\{0,1\}\([^ ()]*\).*/\1/p' "$OUT/tree.txt" | tail -n +2 | awk -F: '
  NF < 5 { next }
  { g=$1; a=$2; t=$3; v=(NF==6)?$5:$4; k=g":"a
    if (!(k in ver)) { ver[k]=v; typ[k]=t; next }
    if (t=="aar") typ[k]="aar"
    cmd="printf \"%s\\n%s\\n\" \"" ver[k] "\" \"" v "\" | sort -V | tail -1"; cmd | getline hi; close(cmd); ver[k]=hi }
  END { for (k in ver) print k":"ver[k]":"typ[k] }' | sort > "$OUT/flat.txt"

# 2. resolve the flat list without transitives; a "jar" that is not there is an untyped AAR
write_pom() {
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>com.zenlelor.fit</groupId><artifactId>android-flat</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
    while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < "$OUT/flat.txt"
    echo '</dependencies></project>'; } > "$OUT/flat-pom.xml"
}
for attempt in $(seq 1 40); do
  write_pom
  if $MVN -f "$OUT/flat-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
      -Dmdep.useRepositoryLayout=true -DoutputDirectory="$PWD/$OUT/repo" > "$OUT/copy.log" 2>&1; then
    break
  fi
  missing=$(grep -E 'Could not find artifact|could not be resolved' "$OUT/copy.log" \
    | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.-]*[0-9A-Za-z]' | sort -u || true)
  [ -n "$missing" ] || { cat "$OUT/copy.log"; exit 1; }
  for m in $missing; do
    IFS=: read -r g a _ v <<< "$m"
    echo "$g:$a has no jar -> aar"
    sed -i "s/^$g:$a:$v:jar\$/$g:$a:$v:aar/" "$OUT/flat.txt"
  done
done

# 3. unpack the AARs; merge their classes (services files are joined, not overwritten)
merge_jar() {
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || true
  if [ -d "$tmp/META-INF/services" ]; then
    mkdir -p "$OUT/classes/META-INF/services"
    for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$OUT/classes/META-INF/services/$(basename "$s")"; echo >> "$OUT/classes/META-INF/services/$(basename "$s")"; done
    rm -rf "$tmp/META-INF/services"
  fi
  cp -r "$tmp"/. "$OUT/classes/"
  rm -rf "$tmp"
}
: > "$OUT/jars.txt"
while IFS=: read -r g a v t; do
  if [ "$t" = aar ]; then
    d="$OUT/aars/${g//.//}/$a/$v"; mkdir -p "$d"
    unzip -qo "$OUT/repo/${g//.//}/$a/$v/$a-$v.aar" -d "$d"
    [ -f "$d/classes.jar" ] && merge_jar "$d/classes.jar"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && merge_jar "$j"; done
  else
    echo "$g:$a:$v" >> "$OUT/jars.txt"
  fi
done < "$OUT/flat.txt"
(cd "$OUT/classes" && jar cf ../android-libs.jar .)

# 4. install it with a POM that names the plain jars
{ echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>com.zenlelor.fit</groupId><artifactId>android-libs</artifactId><version>1.0-SNAPSHOT</version><dependencies>'
  while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < "$OUT/jars.txt"
  echo '</dependencies></project>'; } > "$OUT/android-libs.pom"
$MVN org.apache.maven.plugins:maven-install-plugin:3.1.2:install-file -Dfile="$OUT/android-libs.jar" -DpomFile="$OUT/android-libs.pom"
echo "android-libs: $(grep -c ':aar$' "$OUT/flat.txt") AARs, $(wc -l < "$OUT/jars.txt") jars"
