#!/usr/bin/env python3
"""Refreshes section 3 of build-excludes.txt: empties it, then compiles (clean, offline) and moves every
file that fails into it, until the build compiles. Run from the project folder after sources change:
    python3 build-tools/refresh-excludes.py [max_rounds]"""
import os, re, subprocess, sys

HEAD = '# 3. Does not compile yet (see the README).'
rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 40
kotlin = re.compile(r'^\[ERROR\] file://.*?/target/filtered-src/([^:]+):\d+:\d+ ')
java = re.compile(r'^\[ERROR\] .*?/target/filtered-src/([^:\[]+):\[\d+,\d+\]')
lines = open('build-excludes.txt').read().splitlines()
lines = lines[:lines.index(HEAD)] if HEAD in lines else lines
lines.append(HEAD)
for n in range(rounds):
    open('build-excludes.txt', 'w').write('\n'.join(lines) + '\n')
    run = subprocess.run(['mvn', '-B', '-q', '-o', 'clean', 'compile'], capture_output=True, text=True)
    failing = sorted({m.group(1) for l in run.stdout.splitlines() for m in [kotlin.match(l) or java.match(l)] if m})
    print(f'round {n}: {len(failing)} failing files', flush=True)
    if run.returncode == 0:
        break
    if not failing:
        sys.exit(run.stdout[-3000:])
    lines += failing
